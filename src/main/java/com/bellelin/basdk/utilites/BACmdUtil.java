/*
 * Bridges raw command data and typed requests and responses. parseCmdContent reads a response's
 * content stream, first inflating it when the response marks it as compressed, and hands the
 * stream and an encoding name to a caller-supplied XmlContent; any failure is logged, not
 * propagated. changeUsersToCmd goes the other way, flattening a user list into request properties
 * grouped by each user's ssid.
 */
package com.bellelin.basdk.utilites;

import com.bellelin.basdk.cmd.request.BARequest;
import com.bellelin.basdk.cmd.request.BARequestGRU;
import com.bellelin.basdk.cmd.response.BAResponse;
import com.bellelin.basdk.data.BAUser;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.InflaterInputStream;

import org.xmlpull.v1.XmlPullParserException;

public class BACmdUtil {
	public static final String TAG = "BACmdUtil";
	/**
	 * Property name for the comma-joined ssid list that changeUsersToCmd writes.
	 */
	public static final String SSIDS = "ssids";
	/**
	 * Response property that names the content's character encoding.
	 */
	private static final String fileenc = "fileenc";
	/**
	 * Response property whose value 1 marks zlib-compressed content.
	 */
	private static final String datazip = "datazip";

	/**
	 * The "datazip" property set to 1 means the content is zlib-compressed and is inflated fully
	 * into memory before parsing. "fileenc" is handed to the parser as the encoding, UTF-8 when it
	 * is absent.
	 */
	public static void parseCmdContent(BAResponse res, XmlContent content) {
		// The fallback "UTF8" matches BAStringTable.CHARSET_UTF8.
		String enc = res.getProp(fileenc).isEmpty() ? "UTF8" : res.getProp(fileenc);
		// Any value other than 1, including an absent property, takes the plain path.
		boolean isZip = res.getPropToInt(datazip) == 1 ? true : false;
		if (isZip) {
			InputStream input = null;
			try {
				// The whole payload is inflated before parsing starts, so memory grows with the
				// inflated size. decompress closes the inflater, and with it the response stream,
				// so this branch needs no finally.
				input = new ByteArrayInputStream(BACmdUtil
						.decompress(res.getContentStream()));
				content.parseXml(input, enc);
			} catch (Exception e) {
				BALog.e(TAG, "", e);
			}
		} else {
			InputStream input = res.getContentStream();
			try {
				content.parseXml(input, enc);
			} catch (XmlPullParserException e) {
				BALog.e(TAG, "", e);
			} catch (IOException e) {
				BALog.e(TAG, "", e);
			} finally {
				// The plain branch closes the response stream itself, after parsing, whether or
				// not parsing failed.
				try {
					input.close();
					input = null;
				} catch (IOException e) {
					BALog.e(TAG, "", e);
				}
			}
		}
	}

	/**
	 * Inflates the stream chunk by chunk into memory. An IOException ends the loop, and the bytes
	 * inflated before it are still returned, so corrupt input yields a truncated array rather than
	 * an error.
	 */
	private static byte[] decompress(InputStream inputStream) {
		InflaterInputStream inflaterStream = new InflaterInputStream(
				inputStream);
		ByteArrayOutputStream outputStream = new ByteArrayOutputStream(1024);

		try {
			int readNum = 0;
			byte[] buffer = new byte[readNum = 1024];
			// readNum is both the count just read and the length asked for next, so after a short
			// read of, say, 300 bytes, later reads ask for at most 300; the loop still runs until
			// read returns -1 at the end of the stream.
			while ((readNum = inflaterStream.read(buffer, 0, readNum)) > 0) {
				outputStream.write(buffer, 0, readNum);
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				inflaterStream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		byte[] byteArray = outputStream.toByteArray();

		// The decoded text goes only to the log; the returned bytes are the inflated data
		// unchanged.
		try {
			BALog.e("decompress zip", "byte length" + byteArray.length);
			String str = new String(byteArray, "utf8");
			BALog.e("decompress zip", str + "");
			BALog.e("decompress zip", "str length " + str.length());
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return byteArray;
	}
	/**
	 * Callback that receives the content stream and encoding name; any exception it throws is
	 * logged by parseCmdContent.
	 */
	public interface XmlContent {
		void parseXml(InputStream xmlContentStream, String enc)
				throws XmlPullParserException, IOException;
	}
	
	// Groups the users by ssid and writes them as "ssids" and "ssidN_userinfos" props
	public static void changeUsersToCmd(BARequest br,List<BAUser> users) {
		// Null or empty input sets no properties at all.
		if(users == null || br == null  || users.size() == 0) {
			return;
		}
		// ssids keeps each distinct ssid in first-seen order, while map collects each ssid's users
		// in input order.
		List<String> ssids = new ArrayList<String>();
		Map<String, List<BAUser>> map = new HashMap<String, List<BAUser>>();
		for(BAUser user :users) {
			if (ssids.contains(user.getSsid())) {
				map.get(user.getSsid()).add(user);
			} else {
				ssids.add(user.getSsid());
				List<BAUser> group = new ArrayList<BAUser>();
				group.add(user);
				map.put(user.getSsid(), group);
			}
		}
		// Example: users A and C in ssid s1 and B in s2 give ssids "s1,s2", ssid1_userinfos
		// "A_id;A_name|C_id;C_name" and ssid2_userinfos "B_id;B_name"; for a BARequestGRU the
		// first value becomes "A_id|C_id".
		StringBuilder ssids_value = new StringBuilder();
		StringBuilder[] ssid_user_key = new StringBuilder[ssids.size()];
		StringBuilder[] ssid_user_value = new StringBuilder[ssids.size()];
		for(int i = 0;i < ssids.size();i++) {
			String ssid = ssids.get(i);
			ssids_value.append(ssid);
			ssids_value.append(",");
			ssid_user_key[i] = new StringBuilder();
			ssid_user_key[i].append("ssid");
			// Keys are numbered from 1 in ssid order, giving ssid1_userinfos, ssid2_userinfos and
			// so on.
			ssid_user_key[i].append(i + 1);
			ssid_user_key[i].append("_userinfos");
			List<BAUser> companyUsers = map.get(ssid);
			ssid_user_value[i] = new StringBuilder();
			for(BAUser tmp_user: companyUsers) {
				ssid_user_value[i].append(tmp_user.getID());
				if (!(br instanceof BARequestGRU)) {
					ssid_user_value[i].append(";");
					ssid_user_value[i].append(tmp_user.getName());
				} 
				ssid_user_value[i].append("|");
			}
			// Drops the trailing "|"; each group holds at least one user, so the builder is never
			// empty here.
			ssid_user_value[i].deleteCharAt(ssid_user_value[i].length() - 1);
		}
		// Drops the trailing comma; users is non-empty, so at least one ssid was appended.
		ssids_value.deleteCharAt(ssids_value.length() - 1);
		br.setProp(SSIDS, ssids_value.toString());
		for(int i = 0;i < ssid_user_key.length; i++) {
			br.setProp(ssid_user_key[i].toString(), ssid_user_value[i].toString());
		}
	}
}
