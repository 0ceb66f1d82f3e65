/*
 * Shows that an Exporter survives Java serialization. The test's own ExportService lambda writes
 * the object to bytes and reads it back, and every field set beforehand must match on the copy.
 */
package com.gartezo.easyweb.util.export;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import org.junit.jupiter.api.Test;

import com.gartezo.easyweb.util.export.bean.Exporter;
import com.gartezo.easyweb.util.export.service.ExportService;

public class ExporterTest {

	@Test
	public void reachesACallersServiceSerialized() throws Exception {
		// A lambda fits because ExportService has a single method that takes the object and
		// returns the result.
		ExportService service = exportObj -> {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
				out.writeObject(exportObj);
			}
			// Reading from a fresh byte stream yields a distinct copy, not the original reference.
			return new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
		};
		Exporter exporter = new Exporter("e1", new Date(0));
		exporter.setVersion(2L);
		// Set equality compares contents, so the deserialized HashSet equals Set.of("k").
		exporter.setKey(new HashSet<Object>(Set.of("k")));
		Exporter copy = (Exporter) service.export(exporter);
		assertEquals("e1", copy.getExportId());
		assertEquals(new Date(0), copy.getExportTime());
		assertEquals(Long.valueOf(2), copy.getVersion());
		assertEquals(Set.of("k"), copy.getKey());
	}
}
