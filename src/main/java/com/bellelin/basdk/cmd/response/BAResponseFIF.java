/*
 * Turns a successful file-info reply into a BAFileInfo built from the ferror, fguid, fmd5, fname
 * and fsize properties. A failed reply leaves fileInfo null.
 */
package com.bellelin.basdk.cmd.response;

import com.bellelin.basdk.filetransfer.BAFileInfo;

/**
 * <pre>
 * 指定最终接收方对文件存储大小和状态等文件信息的回应<br>
 */
public class BAResponseFIF extends ABSResponse {

    public final static String TAG = "BAResponseFIF";
    /**0=获取正确 非0=文件不存在*/
    private final static String ferror = "ferror";
    private final static String fguid = "fguid";
    private final static String fmd5 = "fmd5";
    private final static String fname = "fname";
    private final static String fsize = "fsize";
    private BAFileInfo fileInfo;

    public BAResponseFIF(BAResponse res) {
        super(res);
    }

    @Override
    protected void transResponse(BAResponse res) {
        if(!isCorrect()) return;

        fileInfo = new BAFileInfo();
        // ferror is stored as a file status separate from the command status. A reply can pass
        // isCorrect() and still carry a non-zero file status.
        fileInfo.setFstatus(res.getPropToInt(ferror));
        fileInfo.setFguid(res.getProp(fguid));
        fileInfo.setFmd5(res.getProp(fmd5));
        fileInfo.setFname(res.getProp(fname));
        // The size is read as a long, unlike the int status above.
        fileInfo.setFsize(res.getPropToLong(fsize));

    }

    public BAFileInfo getFileInfo() {
        return fileInfo;
    }
}
