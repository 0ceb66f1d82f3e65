/*
 * Keeps one process-wide RSA key pair, loaded or created during class initialization, used to
 * publish the public key and to decrypt Base64 ciphertext with the private key. The rsa.file.type
 * setting picks the storage format: "binary" means a serialized KeyPair object in __RSA_PAIR.txt,
 * any other value a ZipUtil hex string in __RSA_PAIR_hex.txt. A missing file triggers generation
 * and saving of a 2048-bit pair; an existing but unreadable file aborts initialization. initNewRSA
 * builds a separate pair only for printing and touches neither the stored pair nor the file.
 */
package com.gartezo.easyweb.util.security;

import com.gartezo.easyweb.core.util.PropertyManager;
import com.gartezo.easyweb.util.ZipUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.URISyntaxException;
import java.security.InvalidParameterException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Security;

import javax.crypto.Cipher;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RSAUtils {
	/**
	 * 二进制文件类型
	 */
	private static final String RSA_FILE_TYPE_BINARY="binary";
	
	private static Logger logger = LoggerFactory.getLogger(RSAUtils.class);
	
	/**
	 * Set by generateKeyPair or a read method; decrypt and generateBase64PublicKey read it.
	 */
	static private KeyPair keyPair = null;
	static private File rsaPairFile = null;
	static private String rsaFileType = null;
	
	private static final String RSA_PAIR_FILENAME = "__RSA_PAIR.txt";
	private static final String RSA_PAIR_HEX_FILENAME = "__RSA_PAIR_hex.txt";
	
	static {
		try {
			// rsaFileType must be set before getRSAPairFilePath, which picks the file name from
			// it.
			rsaFileType = PropertyManager.getProperty("rsa.file.type", new String[] {null, RSA_FILE_TYPE_BINARY});
			if (logger.isInfoEnabled()) {
				logger.info("登录验证密钥编码:{}", rsaFileType);
			}
			
			rsaPairFile = new File(getRSAPairFilePath());
			
			
			if (!rsaPairFile.exists()) {
				/*
				 * RSA key files not found, generating... 
				 */
				logger.info( "未找到秘钥，开始生成" ); 
				generateKeyPair();
			} else {
				/*
				 * RSA key files found, loading... 
				 */
				if (readKeyPairBySetting() == null) {
					// The wrapped exception makes class initialization fail, so later uses of
					// RSAUtils in this class loader fail as well.
					throw new IllegalStateException("秘钥文件无法读取: " + rsaPairFile);
				}
			}
		} catch( Exception e ) {
			throw new RuntimeException( e );
		}
	}
	
	/**
	 * Creates a 2048-bit pair through BouncyCastle and saves it. On the caught exceptions it
	 * returns null and leaves keyPair unchanged.
	 */
	private static synchronized KeyPair generateKeyPair() {
		try {
			// Adding a provider that is already installed has no effect, so repeated calls do not
			// stack providers.
			Security.addProvider(new BouncyCastleProvider());
			SecureRandom random = new SecureRandom();
			KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA","BC");
			generator.initialize(2048,random);		
			// The pair is kept in memory before saving; save failures are only printed, so the
			// pair stays usable even if the file is not written.
			keyPair = generator.generateKeyPair();
			/*
			 * 保存公私钥到文件
			 */
			saveKeyPairBySetting(keyPair);

			return keyPair;
		}
		catch (InvalidParameterException ex) {
		}
		catch (NullPointerException ex) {
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (NoSuchProviderException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * 生成Base64编码的RSA公钥
	 * @return
	 */
	public static String generateBase64PublicKey(){
		PublicKey key = keyPair.getPublic(); 
		// getEncoded gives the X.509 form of the public key, and the Base64 output has no line
		// breaks.
		return new String(Base64.encodeBase64(key.getEncoded()));
	}
	
	/**
	 * 读取二进制公私钥
	 */
	private static KeyPair readBinaryKeyPair() {
		FileInputStream fis = null;
	    ObjectInputStream ois = null;
		try {
			fis = FileUtils.openInputStream(rsaPairFile);
			ois = new ObjectInputStream(fis);
			// keyPair changes only if the object is read and cast successfully; any failure
			// returns null and leaves it as before.
			keyPair = (KeyPair)ois.readObject();
			return keyPair; 
		} catch (Exception ex) {
			ex.printStackTrace();
		}finally{
			IOUtils.closeQuietly(ois);
			IOUtils.closeQuietly(fis);
		}
		return null;
	}
	/**
	 * 保存二进制公私钥
	 * @param keyPair
	 */
	private static void saveBinaryKeyPair(KeyPair keyPair) {
		FileOutputStream fos = null;
	    ObjectOutputStream oos = null;
		try {
			// Commons IO creates missing parent directories here; errors are printed, not thrown.
			fos = FileUtils.openOutputStream(rsaPairFile);
			oos = new ObjectOutputStream(fos);
			oos.writeObject(keyPair);
		} catch (Exception ex) {
			ex.printStackTrace();
		}finally{
			IOUtils.closeQuietly(oos);
			IOUtils.closeQuietly(fos);
		}
	}
	
	/**
	 * 读取公私钥
	 */
	private static KeyPair readKeyPair() {
		try {
			////获取压缩的秘钥数据
			keyPair = (KeyPair)ZipUtil.uncompressHexToObject(FileUtils.readFileToString(rsaPairFile));
			return keyPair; 
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return null;
	}
	
	/**
	 * 读取公私钥，根据二进制文件开关设置选择
	 */
	private static KeyPair readKeyPairBySetting() {
		// Uses the same test as getRSAPairFilePath, so the read format always matches the file
		// name that was chosen.
		if(RSA_FILE_TYPE_BINARY.equals(rsaFileType)){
			return readBinaryKeyPair();
		}
		return readKeyPair();
	}
	
	/**
	 * 保存公私钥，根据二进制文件开关设置选择
	 * @param keyPair
	 */
	private static void saveKeyPairBySetting(KeyPair keyPair) {
		if(RSA_FILE_TYPE_BINARY.equals(rsaFileType)){
			saveBinaryKeyPair(keyPair);
		}else{
			saveKeyPair(keyPair);
		}
	}
	
	/**
	 * 保存公私钥
	 * @param keyPair
	 */
	private static void saveKeyPair(KeyPair keyPair) {
		FileWriter fileWriter = null;
		try {
			// Overwrites the file with the default charset and, unlike the binary path, does not
			// create parent directories.
			fileWriter = new FileWriter(rsaPairFile);
			////压缩秘钥数据
			String hexString = ZipUtil.compressToHexString(keyPair);
			fileWriter.write(hexString);
		} catch (Exception ex) {
			ex.printStackTrace();
		}finally{
			IOUtils.closeQuietly(fileWriter);
		}
	}
	
	/**
	 * 将keyPair打印成String输出
	 * @param keyPair
	 */
	private static void printKeyPairAsString(KeyPair keyPair) {
		try {
			////压缩秘钥数据
			String hexString = ZipUtil.compressToHexString(keyPair);
			System.out.println(hexString);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	/**
	 * BASE64解密传输
	 * @param base64
	 * @return
	 */
	public static String decryptBase64( String base64 ) {
		// A 2048-bit ciphertext is 256 bytes, which is 344 Base64 characters; the plaintext is
		// turned into a String with the platform default charset.
		return new String(decrypt(Base64.decodeBase64(base64)));
	}
	
	public static String initNewRSA(){
		// Generates a fresh pair in a local variable only; the static keyPair and the key file are
		// left as they are.
		try {
			Security.addProvider(new BouncyCastleProvider());
			SecureRandom random = new SecureRandom();
			KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA","BC");
			generator.initialize(2048,random);	
			KeyPair keyPair = generator.generateKeyPair();
			// This is the same text saveKeyPair would write into __RSA_PAIR_hex.txt, so the
			// printed block can be pasted into that file.
			String hexString = ZipUtil.compressToHexString(keyPair);
			
			PublicKey key = keyPair.getPublic(); 
			String publicKeyBase64 = new String(Base64.encodeBase64(key.getEncoded()));
			
			StringBuffer keyString = new StringBuffer();
			
			keyString.append("====================== "+RSA_PAIR_HEX_FILENAME+" ========================\r\n");
			keyString.append(hexString);
			keyString.append("\r\n==================================================================\r\n");
			keyString.append("\r\n");
			keyString.append("\r\n============================ RSA公钥 ==============================\r\n");
			keyString.append(publicKeyBase64);
			keyString.append("\r\n==================================================================\r\n");
			// 打印字符串
			System.out.println(keyString);
			return keyString.toString();
		}catch(Exception e){
			e.printStackTrace();
			return null;
		}
	}
	
	private static byte[] decrypt(byte[] cipherText) {
		try {
			Security.addProvider(new BouncyCastleProvider());
			// "None" is BouncyCastle's mode name, so the BC provider is required. With a 2048-bit
			// key, ciphertext is 256 bytes and plaintext at most 245.
			Cipher cipher = Cipher.getInstance("RSA/None/PKCS1Padding","BC");
			PrivateKey privateKey = keyPair.getPrivate();
			cipher.init(Cipher.DECRYPT_MODE,privateKey);		
			// Ciphertext that does not decrypt to valid PKCS#1 padding under this key throws here,
			// and the catch rethrows it unchecked.
			byte[] plainText = cipher.doFinal(cipherText);		
			return plainText;
		}
		catch( Exception e ) {
			throw new RuntimeException( e );
		}
	}
	
	 /**
	    *
	    * @Title: getRSAPairFilePath
	    * @Description: 获取RSA秘钥文件路径
	    * @return String
	    *
	    */
	   private static String getRSAPairFilePath() throws URISyntaxException {
		   // The decoded path of the classpath root, so a space stays a space rather than %20.
		   String urlPath = RSAUtils.class.getResource("/").toURI().getPath();
		   // Example: a classpath root of /app/WEB-INF/classes/ with no key file there gives
		   // /app/WEB-INF/__RSA_PAIR_hex.txt for non-binary storage.
		   String rsaFileName = RSA_PAIR_FILENAME;
		   if(!RSA_FILE_TYPE_BINARY.equals(rsaFileType)){
			   rsaFileName = RSA_PAIR_HEX_FILENAME;
		   }
		   String rsaPairFile = urlPath + rsaFileName;
		   File rsaFile = new File(rsaPairFile);
		   // A file at the classpath root wins; otherwise the parent of the root is used, which is
		   // also where a new pair is saved.
		   if (rsaFile.exists()) {
			   return rsaFile.getPath();
		   } else {
			   return new File(urlPath).getParent() + "/"+rsaFileName;
		   }
	   }
	   
	   public static void main(String[] args) {
		   // Class initialization has already loaded or created a pair; this call makes another
		   // one, overwrites the key file and prints the new public key.
		   generateKeyPair();
		   System.out.println(generateBase64PublicKey());
	}

}
