package com.ralvotra.rcp.constant;

/**
 * Whether a text document refuses spaces typed at its start.
 */
public enum TrimSpaceOption {
    NONE,
    LEADING
}
