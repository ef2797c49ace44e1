package com.ralvotra.rcp.framework;

import java.awt.Insets;

/**
 * A control that a form panel lays out. Its common members are kept in one ControlProperty; a
 * control may replace any of them with its own.
 */
public interface LayoutControl {

    ControlProperty getControlProperty();

    default String getCaption() {
        return getControlProperty().caption;
    }

    default void setCaption(String caption) {
        getControlProperty().caption = caption;
    }

    /**
     * 0 when the control sets none, so that its form panel's applies.
     */
    default int getCaptionWidth() {
        return getControlProperty().captionWidth;
    }

    default void setCaptionWidth(int captionWidth) {
        getControlProperty().captionWidth = captionWidth;
    }

    default Insets getCellPadding() {
        return getControlProperty().cellPadding;
    }

    default void setCellPadding(Insets cellPadding) {
        getControlProperty().cellPadding = cellPadding;
    }

    /**
     * The per cent of its row's width the control takes; 0 keeps its preferred width.
     */
    default int getStretchWidth() {
        return getControlProperty().stretchWidth;
    }

    default void setStretchWidth(int stretchWidth) {
        getControlProperty().stretchWidth = stretchWidth;
    }

    default boolean isShowCaption() {
        return getControlProperty().showCaption;
    }

    default void setShowCaption(boolean showCaption) {
        getControlProperty().showCaption = showCaption;
    }

    default String getVisibleWhen() {
        return getControlProperty().visibleWhen;
    }

    default void setVisibleWhen(String visibleWhen) {
        getControlProperty().visibleWhen = visibleWhen;
    }

    default String getDisableWhen() {
        return getControlProperty().disableWhen;
    }

    default void setDisableWhen(String disableWhen) {
        getControlProperty().disableWhen = disableWhen;
    }
}
