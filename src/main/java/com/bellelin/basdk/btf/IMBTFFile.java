/*
 * Holds one file entry of a BTF message and writes it back as a File element whose attributes come
 * in the fixed order name, size, fshost, type, which IMBTFManager relies on when it reads them by
 * position. Name and info pass through DecodeXmlString when constructed and EncodeXmlString when
 * written, while the setters store values unchanged.
 */
package com.bellelin.basdk.btf;

import com.bellelin.basdk.utilites.BAStringUtil;

public class IMBTFFile extends IMBTFItem {

	private int type;
	private String name;
	private String fsHost;
	private long size;
	private String fileInfos;


	public IMBTFFile(String name, long size, int type, String info, String fsHost) {
		this.type = type;
		this.name = BAStringUtil.DecodeXmlString(name);
		this.fsHost = fsHost;
		this.size = size;
		this.fileInfos = BAStringUtil.DecodeXmlString(info);
	}

	/**
	 * For name "a.txt", size 1024, fsHost "h", type 2 and info "x" the result is <File
	 * name="a.txt" size="1024" fshost="h" type="2">x</File>; fsHost is written as stored.
	 */
	@Override
	public String toBTFXml(){
		String strXML = "";
		strXML = "<File name=\"" + BAStringUtil.EncodeXmlString(this.name) + "\" ";
		strXML += "size=\"" + this.size + "\" ";
		strXML += "fshost=\"" + this.fsHost + "\" ";
		strXML += "type=\"" + type + "\">";
		strXML += BAStringUtil.EncodeXmlString(this.fileInfos) + "</File>";
		return strXML;
	}

	public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getFsHost() {
		return fsHost;
	}
	public void setFsHost(String fsHost) {
		this.fsHost = fsHost;
	}
	public long getSize() {
		return size;
	}
	public void setSize(long size) {
		this.size = size;
	}
	public String getFileInfos() {
		return fileInfos;
	}
	public void setFileInfos(String fileInfos) {
		this.fileInfos = fileInfos;
	}
}
