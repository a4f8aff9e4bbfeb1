// Stands in for the Tencent live-video SDK (in-process replacement).
package com.tencent.livesdk;

/** A command (a number and a text) sent to the others in the room. */
public class ILVCustomCmd {
    private int cmd;
    private ILVText.ILVTextType type = ILVText.ILVTextType.eGroupMsg;
    private String text = "";

    public void setCmd(int cmd) {
        this.cmd = cmd;
    }

    public void setType(ILVText.ILVTextType type) {
        this.type = type;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
