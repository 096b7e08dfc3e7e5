/*
 * Reads a whole text file from the app's assets into one String.
 */
package com.jallerex.feimooc.utils;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class AssetReader {


    public String readAssetFile(Context context, String assetFile) {
        AssetManager assetManager;
        StringBuilder stringBuilder = new StringBuilder();
        String currentLine = null;
        assetManager = context.getAssets();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(assetManager.open(assetFile)))) {
            while ((currentLine = reader.readLine()) != null) {
                // readLine drops line endings and none are added back, so a file holding "a", a
                // newline, then "b" comes back as "ab".
                stringBuilder.append(currentLine);
            }
        } catch (IOException e) {
            // On an IOException the text read so far, possibly empty, is returned instead of an
            // error.
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }
}
