package com.landetia.wx.common.list.api.shared;

import java.io.Serializable;

/**
 * Any object that users want displayable in server-client common list panel.
 * For example it may be alerts for a list panel or events for a list panel.
 *
 * user can extend this interface to have multiple objects.
 */
public interface ListItem extends Serializable {

}
