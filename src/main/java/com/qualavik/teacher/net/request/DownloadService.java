/*
 * Retrofit service interface that declares no calls.
 */
package com.qualavik.teacher.net.request;

public interface DownloadService {
}
