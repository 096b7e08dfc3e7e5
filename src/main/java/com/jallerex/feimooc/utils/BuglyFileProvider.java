/*
 * Subclasses FileProvider without adding anything, so it behaves exactly like FileProvider.
 */
package com.jallerex.feimooc.utils;

import android.support.v4.content.FileProvider;

public class BuglyFileProvider extends FileProvider {
}
