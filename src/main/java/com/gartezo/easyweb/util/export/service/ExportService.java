/*
 * Contract whose export method takes an Exporter and returns an untyped result, allowing any
 * exception.
 */
package com.gartezo.easyweb.util.export.service;

import com.gartezo.easyweb.util.export.bean.Exporter;

public interface ExportService {

	public Object export(Exporter exportObj) throws Exception;
}
