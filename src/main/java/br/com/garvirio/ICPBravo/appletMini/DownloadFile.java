/*
 * Downloads a URL into a local file on whatever thread runs it, and reports progress and outcome
 * through fields that a caller polls. url and fileName must be set before run starts. run copies
 * the stream in 4096-byte chunks and adds each chunk's size to a counter guarded by lockObj;
 * getBytesDownload reads the counter under the same lock. A full copy sets completed, while a
 * caught failure leaves completed false and stores the exception text in error.
 */
package br.com.garvirio.ICPBravo.appletMini;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.AccessController;
import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;

public class DownloadFile implements Runnable
{
		public String fileName;
		public String url;
		public String error;
		public boolean completed;
		/**
		 * Read and written only while holding lockObj, so a polling thread sees a whole count.
		 */
		private int bytesDownload;

		public Object lockObj;

		public DownloadFile()
		{
			completed = false;
			lockObj = new Object();
		}

		public int getBytesDownload()
		{
			int ret = 0;
			synchronized (lockObj)
			{
				ret = bytesDownload;
			}
			return ret;
		}

		public String getPath()
		{
			File path = new File(fileName);
			return path.getPath();
		}

		private static void trace(String msg)
		{
			if (AppletICPBravoSignBytes._trace)
				System.out.println(msg);
		}

		public void run()
		{
			BufferedInputStream in = null;
			FileOutputStream fout = null;

			trace("DownloadFile.run:" + url + "-->" + fileName);

			try
			{
				trace("Start download");
				// Open the connection
				in = new BufferedInputStream(new URL(url).openStream());

				// The file is opened inside doPrivileged so it is checked against this code's own
				// permissions, not those of its callers; a FileNotFoundException arrives wrapped
				// in PrivilegedActionException.
				fout = AccessController.doPrivileged(new PrivilegedExceptionAction<FileOutputStream>()
				{

					@Override
					public FileOutputStream run() throws FileNotFoundException
					{
						trace("Stream will br created.");

						return new FileOutputStream(fileName);
					}
				});
				trace("Stream created.");
				final int BUFFER_SIZE = 4096;
				byte data[] = new byte[BUFFER_SIZE];
				int count;
				synchronized (lockObj)
				{
					// Reset under the lock so a poll during the copy never sees a count left from
					// an earlier run.
					bytesDownload = 0;
				}
				// Write bytes to file
				while ((count = in.read(data, 0, BUFFER_SIZE)) != -1)
				{
					fout.write(data, 0, count);
					synchronized (lockObj)
					{
						bytesDownload += count;
					}
					// The 10 ms pause paces the copy; an interrupt during it ends the download
					// with error set and completed false.
					Thread.sleep(10);
				}

				// Reached only after read returned -1, so the whole stream has been written.
				completed = true;
				trace("run completed=true.");

			}
			catch (PrivilegedActionException pe)
			{
				error = pe.getMessage();
				trace("DownloadFile.run.PrivilegedActionException:" + pe.getMessage());

			}
			catch (InterruptedException e)
			{
				this.error = e.toString();
				trace("DownloadFile.run.InterruptedException:" + e.getMessage());
			}
			catch (MalformedURLException urlEx)
			{
				this.error = urlEx.toString();
				trace("DownloadFile.run.MalformedURLException:" + urlEx.getMessage());
			}
			catch (IOException ioEx)
			{
				this.error = ioEx.toString();
				trace("DownloadFile.run.ioEx:" +ioEx.getMessage());
			}
			finally
			{
				// Both streams are closed on every path; a close failure replaces any error text
				// set earlier.
				try
				{
					if (in != null)
						in.close();
					if (fout != null)
						fout.close();
				}
				catch (IOException ioEx)
				{
					trace(ioEx.getMessage());
					this.error = ioEx.toString();

				}
				trace("DownloadFile.run.finally");
			}
		}
}
