package com.jallerex.feimooc.download;

import com.lzy.okgo.model.Progress;

import java.io.File;

import cp.a_2;

/**
 * Every callback does nothing. Every instance passes the same fixed tag string to the superclass.
 */
public class VideoDownloadListener extends a_2 {

    @Override
    public void a(Progress progress) {

    }

    @Override
    public void b(Progress progress) {


    }

    @Override
    public void c(Progress progress) {

    }

    @Override
    public void a(File file, Progress progress) {

    }

    @Override
    public void d(Progress progress) {

    }

    public VideoDownloadListener() {
        super("VideoDownloadListener");
    }
}
