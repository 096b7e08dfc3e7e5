// Replacement for OkGo 3.x (com.lzy.net:okgo): the state of one download, kept by OkServer and stored by db.DownloadManager.
package com.lzy.okgo.model;

import com.lzy.okgo.request.base.Request;

import java.io.Serializable;

public class Progress implements Serializable {
    private static final long serialVersionUID = 1L;

    public static final int NONE = 0;         //无状态
    public static final int WAITING = 1;      //等待
    public static final int LOADING = 2;      //下载中
    public static final int PAUSE = 3;        //暂停
    public static final int ERROR = 4;        //错误
    public static final int FINISH = 5;       //完成

    public String tag;                              //下载的标识键
    public String url;                              //网址
    public String folder;                           //保存文件夹
    public String filePath;                         //保存文件地址
    public String fileName;                         //保存的文件名
    public float fraction;                          //下载的进度，0-1
    public long totalSize;                          //总字节长度, byte
    public long currentSize;                        //本次下载的大小, byte
    public transient long speed;                    //网速，byte/s
    public volatile int status;                     //当前状态
    public int priority;                            //任务优先级
    public long date;                               //创建时间
    public transient Request<?, ? extends Request> request;  //网络请求
    public Serializable extra1;                     //额外的数据
    public Serializable extra2;                     //额外的数据
    public Serializable extra3;                     //额外的数据
    public transient Throwable exception;           //当前进度出现的异常

    public Progress() {
        status = NONE;
        totalSize = -1;
        priority = 0;
        date = System.currentTimeMillis();
    }

    @Override
    public String toString() {
        return "Progress{fraction=" + fraction + ", totalSize=" + totalSize + ", currentSize=" + currentSize
                + ", speed=" + speed + ", status=" + status + ", priority=" + priority + ", folder=" + folder
                + ", filePath=" + filePath + ", fileName=" + fileName + ", tag=" + tag + ", url=" + url + '}';
    }
}
