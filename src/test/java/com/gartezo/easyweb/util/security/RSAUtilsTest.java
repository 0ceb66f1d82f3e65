/*
 * Checks RSAUtils from a client's point of view. A message encrypted with its Base64 public key
 * must decrypt, and the key pair must persist in a file beside the classes folder across restarts.
 * A restart is imitated by loading RSAUtils in a new class loader, which runs its static setup
 * again. The rsa.file.type system property picks the hex or binary key file, and tests that need a
 * fresh pair delete that file first.
 */
package com.gartezo.easyweb.util.security;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PublicKey;
import java.security.Security;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;

import javax.crypto.Cipher;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.slf4j.LoggerFactory;

import com.gartezo.easyweb.util.Stdout;
import com.gartezo.easyweb.util.ZipUtil;

public class RSAUtilsTest {

	/** The key file sits beside the classes folder. */
	private static File keyFile(String name) throws Exception {
		// The file sits in the parent of the classes folder: build/classes gives
		// build/__RSA_PAIR_hex.txt.
		return new File(classesDir().getParentFile(), name);
	}

	private static File classesDir() throws Exception {
		// Going through toURI decodes escapes such as %20, which keeps folder names containing
		// spaces usable.
		return new File(RSAUtils.class.getProtectionDomain().getCodeSource().getLocation().toURI());
	}

	private static String publicKeyAfterStart() throws Exception {
		return publicKeyAfterStart(classesDir());
	}

	/** Starts RSAUtils anew in its own class loader, as a restart would, and returns its public key. */
	private static String publicKeyAfterStart(File classes) throws Exception {
		// The provider is JVM-wide: keep this loader's, not one from a loader closed below.
		Security.addProvider(new BouncyCastleProvider());
		// RSAUtils comes from the classes folder given, while its libraries come from wherever the
		// test's copies live, each one located through a class it contains.
		Class<?>[] sources = {RSAUtils.class, BouncyCastleProvider.class, org.apache.commons.codec.binary.Base64.class, IOUtils.class, LoggerFactory.class};
		URL[] urls = new URL[sources.length];
		urls[0] = classes.toURI().toURL();
		for (int i = 1; i < sources.length; i++) {
			urls[i] = sources[i].getProtectionDomain().getCodeSource().getLocation();
		}
		// With the platform loader as parent, the test's own copy of RSAUtils stays hidden, so its
		// static setup runs again. Closing the loader afterwards releases its files.
		try (URLClassLoader loader = new URLClassLoader(urls, ClassLoader.getPlatformClassLoader())) {
			// The method is static, so invoke takes null as its target.
			return (String) loader.loadClass(RSAUtils.class.getName()).getMethod("generateBase64PublicKey").invoke(null);
		}
	}

	private static RSAPublicKey publicKey(String base64) throws Exception {
		// Decodes the X.509 SubjectPublicKeyInfo form that generateBase64PublicKey returns.
		return (RSAPublicKey) KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.getDecoder().decode(base64)));
	}

	private static String encryptOnClient(String publicKey, byte[] plain) throws Exception {
		PublicKey key = publicKey(publicKey);
		// Uses PKCS#1 v1.5 padding on the client side, which decryptBase64 must undo.
		Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
		cipher.init(Cipher.ENCRYPT_MODE, key);
		return Base64.getEncoder().encodeToString(cipher.doFinal(plain));
	}

	@Test
	public void decryptsWhatAClientEncryptedWithThePublicKey() throws Exception {
		String sent = encryptOnClient(RSAUtils.generateBase64PublicKey(), "secret-123".getBytes());
		assertEquals("secret-123", RSAUtils.decryptBase64(sent));
		KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
		generator.initialize(1024);
		String other = encryptOnClient(Base64.getEncoder().encodeToString(generator.generateKeyPair().getPublic().getEncoded()), "x".getBytes());
		// Text encrypted under a different 1024-bit key cannot be decrypted and must raise a
		// RuntimeException.
		assertThrows(RuntimeException.class, () -> RSAUtils.decryptBase64(other));
	}

	@Test
	public void hexKeyFileIsCreatedOnceAndLoadedOnTheNextStart() throws Exception {
		File file = keyFile("__RSA_PAIR_hex.txt");
		// Deleting the file first forces the first start to create a pair. The second start must
		// load that same key rather than make another.
		file.delete();
		String created = publicKeyAfterStart();
		// The default format holds lowercase hex digits only.
		assertTrue(Files.readString(file.toPath()).matches("[0-9a-f]+"));
		assertEquals(created, publicKeyAfterStart());
	}

	@Test
	public void keyFileIsKeptBesideClassesWhosePathHasASpace(@TempDir Path dir) throws Exception {
		// A space in the path is the case that the toURI decoding in classesDir handles. The key
		// file must land beside the copied classes folder.
		File classes = dir.resolve("my app/classes").toFile();
		FileUtils.copyDirectory(classesDir(), classes);
		String created = publicKeyAfterStart(classes);
		assertTrue(new File(classes.getParentFile(), "__RSA_PAIR_hex.txt").exists());
		assertEquals(created, publicKeyAfterStart(classes));
	}

	@Test
	public void binaryKeyFileIsChosenBySetting() throws Exception {
		File file = keyFile("__RSA_PAIR.txt");
		file.delete();
		// System properties are JVM-wide, so the freshly loaded RSAUtils sees this setting. It is
		// cleared in finally so that later tests use hex.
		System.setProperty("rsa.file.type", "binary");
		try {
			String created = publicKeyAfterStart();
			byte[] bytes = Files.readAllBytes(file.toPath());
			// A binary file starts with these raw bytes rather than with hex digits.
			assertArrayEquals(new byte[] {(byte) 0xAC, (byte) 0xED}, new byte[] {bytes[0], bytes[1]});
			assertEquals(created, publicKeyAfterStart());
		} finally {
			System.clearProperty("rsa.file.type");
		}
	}

	@Test
	public void initNewRSAPrintsAFreshPairAndLeavesTheKeyFile() throws Exception {
		// Reads the current key first, so the file snapshot taken next belongs to it.
		String current = RSAUtils.generateBase64PublicKey();
		File file = keyFile("__RSA_PAIR_hex.txt");
		byte[] before = Files.readAllBytes(file.toPath());
		String[] lines = RSAUtils.initNewRSA().split("\r\n");
		KeyPair fresh = (KeyPair) ZipUtil.uncompressHexToObject(lines[1]);
		String freshPublic = Base64.getEncoder().encodeToString(fresh.getPublic().getEncoded());
		assertEquals(freshPublic, lines[6]);
		assertEquals(2048, ((RSAPublicKey) fresh.getPublic()).getModulus().bitLength());
		assertNotEquals(current, freshPublic);
		// The new pair is only returned: the key in use and the key file bytes both stay the same.
		assertEquals(current, RSAUtils.generateBase64PublicKey());
		assertArrayEquals(before, Files.readAllBytes(file.toPath()));
	}

	@Test
	public void mainMakesANewPairAndPrintsItsPublicKey() throws Exception {
		String before = RSAUtils.generateBase64PublicKey();
		String printed = Stdout.capture(() -> RSAUtils.main(new String[0])).trim();
		// Unlike initNewRSA, main replaces the key in use. The key served afterwards equals the
		// printed one and differs from the one before.
		assertEquals(RSAUtils.generateBase64PublicKey(), printed);
		assertNotEquals(before, printed);
		assertEquals(2048, publicKey(printed).getModulus().bitLength());
		assertFalse(printed.isEmpty());
	}
}
