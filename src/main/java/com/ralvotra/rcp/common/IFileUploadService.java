/*
 * Declares file upload operations taking untyped Object parameters, so implementations must check
 * argument types themselves.
 */
package com.ralvotra.rcp.common;

public interface IFileUploadService {
    Object register(Object entity);
    void addItems(Object fileInfoList);
    void addItem(Object fileInfo);
    void removeFile(Object file);
}
