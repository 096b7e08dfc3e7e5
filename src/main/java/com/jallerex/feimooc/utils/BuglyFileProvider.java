package com.jallerex.feimooc.utils;

import androidx.core.content.FileProvider;

/**
 * Adds nothing to FileProvider. Its own class name lets it be declared as a separate provider.
 */
public class BuglyFileProvider extends FileProvider {
}
