package com.priletor.imgroupchat.fileedit.event;

/**
 * Posted when the group file list changed (upload finished); the file screen reloads on it.
 */
public class FileEditEvent {
}
