/*
 * Serializable value object describing one export request: an id, a creation time, a data version
 * and a set of record keys, handed to ExportService.export. Fields left unset by the chosen
 * constructor stay null until their setters are called.
 */
package com.gartezo.easyweb.util.export.bean;

import java.io.Serializable;
import java.util.Date;
import java.util.Set;

public class Exporter implements Serializable {
	/** serialVersionUID 记录版本号 */
	public static final long serialVersionUID = 1L;
	
	/** 记录创建时间 */
	protected Date exportTime;
	
	/** 记录主键 */
	protected String exportId;
	
	/** 数据版本 */
	protected Long version ;
	
	/** 数据主键集合 */
	protected Set<Object> key;
	
	public Exporter(){}
	
	/**
	 * exportTime, version and key remain null with this constructor.
	 */
	public Exporter(String exportId) {
		this.exportId = exportId;
	}
	
	public Exporter(String exportId, Date exportTime) {
		this.exportId = exportId;
		this.exportTime = exportTime;
	}

	public Date getExportTime() {
		return exportTime;
	}

	public void setExportTime(Date exportTime) {
		this.exportTime = exportTime;
	}

	public String getExportId() {
		return exportId;
	}

	public void setExportId(String exportId) {
		this.exportId = exportId;
	}

	public void setVersion(Long version) {
		this.version = version;
	}

	public Long getVersion() {
		return version;
	}

	public void setKey(Set<Object> key) {
		this.key = key;
	}

	public Set<Object> getKey() {
		return key;
	}
}
