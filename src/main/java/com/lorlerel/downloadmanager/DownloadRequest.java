/*
 * Downloads a URL to a local file on a new background thread, set up through chained setters that
 * each return the same object before download() starts the work. The worker streams the HTTP body
 * into the file in 8192-byte chunks, updating the downloaded byte count and the percentage. After
 * each chunk it posts those values to the listener through the handler. Failures are reported
 * directly from the worker thread with negative error codes. The counters are fields written by
 * the worker and readable through the getters.
 */
package com.lorlerel.downloadmanager;

import android.os.Handler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class DownloadRequest {

	   /* CONS */
    public static final int DOWNLOAD_BUFFER_SIZE = 8192;
    /**
     * These are the error codes passed to onDownloadFail; they share their names with the
     * exception types, and in the catch blocks those names used as values refer to these ints.
     */
    public static final int MalformedURLException=-2;
	public static final int IOException=-1;
	
	
	  /* VAR */
	    private String downloadPath;
	    private String filepath;
	    /**
	     * This must be set before download() whenever a listener is set, because progress is
	     * posted through it.
	     */
	    Handler handler;
	    
	    /**
	     * download() does not reset this, so a second call on the same object adds to the earlier
	     * total.
	     */
	    private int downloadedSize ;
	    private int totalSize;
	    private int percent;
	    private boolean simulate;
	    
	    private OnDownloadCompleteListener listener;
	    
	    public DownloadRequest() {
	    }

	    public int getDownloadedSize() {
	        return downloadedSize;
	    }

	    public int getTotalSize() {
	        return totalSize;
	    }

	    public int getPercent() {
	        return percent;
	    }

	    /**
	     * This returns as soon as the thread starts; results arrive only through the listener and
	     * the getters.
	     */
	    public DownloadRequest download() {
	    	
	    	Thread workerThread = new Thread(new Runnable() {
				@Override
				public void run() {
	    	
		        try{
		            /* Opens Connection to remote path. */
		            URL url = new URL(downloadPath);
		            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
		            connection.setRequestMethod("GET");
		            connection.setDoOutput(false);
		            connection.connect();

		            // getContentLength returns -1 when the server sends no length, which makes the
		            // percent computed below negative.
		            totalSize = connection.getContentLength();

		            /* Prepares local destination path */
		            File file = new File(filepath);
		            // Any existing file at the destination is removed first, so the stream below
		            // writes a fresh file.
		            if(file.exists())file.delete();
		            FileOutputStream outputStream = new FileOutputStream(filepath);
		           

		            /* Prepares download process */
		            InputStream inputStream = connection.getInputStream();
		            byte[] buffer = new byte[DOWNLOAD_BUFFER_SIZE];
		            int len = 0;

		            /* Downloads process and flushes to file */
		            while((len = inputStream.read(buffer)) > 0 ){
		                outputStream.write(buffer, 0, len);
		                downloadedSize += len;
		               	
		               // Float math keeps 100 times the byte count from overflowing an int; for
		               // example, 4096 of 16384 bytes gives 25.
		               percent=(int) (100f*downloadedSize / totalSize);
		              
		                if(listener!=null){
		                	// These copies are taken now, while totalSize, downloadPath and
		                	// filepath are read from the fields only when the runnable runs.
		                	final int download=downloadedSize;
		                	final int downloadpercent=percent;
		                	
		                	// onDownloadComplete fires once per chunk rather than once at the end,
		                	// so it works as a progress callback, and the last call carries the
		                	// final count.
		                	handler.post(new Runnable() {
							
							@Override
							public void run() {
								// Reports the values of the chunk that queued it.
								listener.onDownloadComplete(download,totalSize,downloadpercent,downloadPath,filepath);
							}
						});
		                }
				
		                	
		               
		            
		                // When simulate is set, each chunk is followed by a 100 ms pause that
		                // slows the transfer.
		                if(simulate){
		                    try {
		                        Thread.sleep(100);
		                    } catch (InterruptedException e) {
		                        e.printStackTrace();
		                    }
		                }
		            }

		            /* Closes the output file */
		            outputStream.close();

		        }catch(MalformedURLException e) {
		        	if(listener!=null){
		        		// Unlike progress, failures call the listener on the worker thread, not
		        		// through the handler.
		        		listener.onDownloadFail(MalformedURLException);
		        	}
		            e.printStackTrace();
		        }catch(IOException e) {
		        	if(listener!=null){
		        		listener.onDownloadFail(IOException);
		        	}
		            e.printStackTrace();
		        }
	    	}
			});
	    	
	    	workerThread.start();
	    	
			return this;
	    }

	    public DownloadRequest downloadPath(String downloadPath) {
	        this.downloadPath = downloadPath;
	        return this;
	    }

	    public DownloadRequest filepath(String filepath) {
	        this.filepath = filepath;
	        return this;
	    }

	    public DownloadRequest listener(OnDownloadCompleteListener listener) {
	        this.listener = listener;
	        return this;
	    }

	    public DownloadRequest simulate(boolean simulate) {
	        this.simulate = simulate;
	        return this;
	    }
	    
	    public DownloadRequest handler(Handler handler) {
	        this.handler = handler;
	        return this;
	    }
	}
