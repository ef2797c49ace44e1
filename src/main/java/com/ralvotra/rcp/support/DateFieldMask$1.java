package com.ralvotra.rcp.support;

/**
 * Declares no members and has no behaviour.
 */
class DateFieldMask$1 {
}
