package br.com.garvirio.ICPBravo.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import br.com.garvirio.ICPBravo.TestPKI;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import fileserver.FileServer;

public class CachedFileTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/** The first read downloads into the cache folder ("PAs"), later reads need no server. */
	@Test
	public void downloadedFileIsReadFromTheCache() throws Exception {
		TestPKI.manager(); // the SDK's cache root goes to a temporary folder
		byte[] document = { 0x30, 0x00 };
		Files.write(new File(folder.getRoot(), "PA_teste.der").toPath(), document);
		FileServer files = new FileServer(folder.getRoot(), 0);
		CachedFile cached = new CachedFile("PAs", files.getUrl("PA_teste.der"));
		try {
			assertArrayEquals(document, cached.getBytes(null));
		} finally {
			files.stop();
		}
		assertEquals(new File(ICPBravoUtil.getRaizICPBravo(), "PAs"), new File(cached.getFileName()).getParentFile());
		assertArrayEquals(document, cached.getBytes(null));
	}

	/** Without internet access a file downloaded before is still read from the cache. */
	@Test
	public void cachedFileIsReadWithoutInternetAccess() throws Exception {
		TestPKI.manager();
		byte[] document = { 0x30, 0x03, 0x02, 0x01, 0x01 };
		Files.write(new File(folder.getRoot(), "PA_offline.der").toPath(), document);
		FileServer files = new FileServer(folder.getRoot(), 0);
		String url = files.getUrl("PA_offline.der");
		try {
			assertArrayEquals(document, new CachedFile("PAs", url).getBytes(null));
		} finally {
			files.stop();
		}
		ICPBravoUtil.setInternetAccess(false);
		try {
			assertArrayEquals(document, new CachedFile("PAs", url).getBytes(null));
		} finally {
			ICPBravoUtil.setInternetAccess(true);
		}
	}
}
