package com.lorlerel.downloadmanager;

/**
 * Receives per-chunk progress from DownloadRequest, or a negative error code when the download
 * fails.
 */
public interface OnDownloadCompleteListener {
	
    void onDownloadComplete(int downloaded,int totalsize,int percent,String downloadurl,String destinationfile);
    void onDownloadFail(int errorCode);
    
}
