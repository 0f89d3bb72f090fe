package com.elnorel.elnorel.network.data;

import java.io.File;

/**
 * A file to be sent with a chat message, with its MIME type.
 */
public class PSOutgoingChatMessageAttachment {
    private File file;
    private String contentType;

    public PSOutgoingChatMessageAttachment(File file, String contentType) {
        this.file = file;
        this.contentType = contentType;
    }

    public File getFile() {
        return file;
    }

    public String getContentType() {
        return contentType;
    }
}
