/*
 * Adds a toggle button that asks the server to render an image of the current map view and then
 * downloads it. A click checks that the first map layer has a product time matching the displayed
 * time. It then builds a query from that time, the viewport size and the part of the page URL
 * after '#', and posts it to the create endpoint. The response's fileName header becomes a
 * download URL that opens in the same window. The pressed flag is shared by the click handler and
 * the request callback, and it keeps the button down and blocks new exports until a response or
 * error is handled.
 */
package com.landetia.fire.client.desktop.imageexport;

import com.google.gwt.core.client.GWT;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.http.client.Request;
import com.google.gwt.http.client.RequestBuilder;
import com.google.gwt.http.client.RequestCallback;
import com.google.gwt.http.client.RequestException;
import com.google.gwt.http.client.Response;
import com.google.gwt.http.client.URL;
import com.google.gwt.user.client.Window;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.ToggleButton;
import com.landetia.fire.client.map.SimpleButton;
import com.landetia.fire.client.state.FireState;
import com.landetia.fire.client.state.LayerState;
import com.landetia.fire.shared.dto.DateTime;
import com.landetia.fire.shared.dto.DateTimeImpl;
import com.landetia.fire.shared.dto.ProductTime;
import com.landetia.jx.core.time.JxDateTime;
import com.landetia.jx.core.time.JxDateTimeBuilder;
import com.landetia.platform.core.shared.dto.Pair;
import com.landetia.platform.storemodel.client.ListRef;
import com.landetia.wx.webcomp.common.animation.AnimationTimeUtil;
import com.landetia.wx.webcomp.widgets.BasicHtmlUtil;
import com.landetia.wx.webcomp.widgets.ClientNotificationDialog;

import java.util.List;
import java.util.stream.Collectors;

public class SnapshotButton extends Composite implements SimpleButton
{
  private static final SnapshotButtonResources RES = SnapshotButtonResources.INSTANCE;
  private static final SnapshotButtonResources.Css CSS = RES.css();
  private static final ImageExportStrings STRINGS = GWT.create(ImageExportStrings.class);
  /**
   * Set as the button's primary style in the constructor, in place of the toggle button's default
   * one.
   */
  private static final String GWT_NORMAL_TOGGLE_BUTTON = "gwt-NormalToggleButton";

  /**
   * Both endpoints are paths on the current host. Create is called first and returns the file name
   * that download then takes as a parameter.
   */
  private static final String CREATE_URL = "/focus-webapp/api/v2/image-export/create";
  private static final String DOWNLOAD_URL = "/focus-webapp/api/v2/image-export/download";

  /**
   * Query parameter names sent to create. FILE_NAME is also the response header read after create
   * and the parameter name in the download URL.
   */
  private final static String TIME = "time";
  private final static String HEIGHT_PX = "heightPx";
  private final static String WIDTH_PX = "widthPx";
  private final static String URL_QUERY = "urlQuery";
  private final static String FILE_NAME = "fileName";

  private final static String CREATE_CONTENT_TYPE = "Content-type";
  private final static String CREATE_CONTENT_TYPE_VALUE = "application/x-www-form-urlencoded";

  /**
   * Opens the download in the current window rather than a new one; the feature string is passed
   * to Window.open along with it.
   */
  private final static String SELF = "_self";
  private final static String DOWNLOAD_FEATURES = "status=0,toolbar=0,menubar=0,location=0";

  /**
   * Set by a click that starts an export and cleared once its response or error is handled, or at
   * once when no matching time is found.
   */
  private boolean pressed;
  private final ToggleButton button;

  public SnapshotButton()
  {
    CSS.ensureInjected();

    button = getImageExportButton();

    button.addStyleName(CSS.snapshotButton());
    // Replaces the primary style name, which also renames the face-dependent styles; the snapshot
    // class added above stays as a secondary style.
    button.setStylePrimaryName(GWT_NORMAL_TOGGLE_BUTTON);
    button.ensureDebugId("image-export-button");
    initWidget(button);
  }

  private ToggleButton getImageExportButton()
  {
    final ToggleButton button = new ToggleButton();

    button.getUpFace().setText(STRINGS.snapshot());
    // The down face holds the loading image with empty text and is shown while an export is
    // pending.
    button.getDownFace().setHTML(BasicHtmlUtil.horizontalImageTextHtml(RES.loadingImage(), ""));
    button.addClickHandler(getSnapshotButtonClickHandler(button));

    return button;
  }

  private ClickHandler getSnapshotButtonClickHandler(final ToggleButton button)
  {
    return event -> {
      // An export is already in progress; keep the button down
      if (pressed)
      {
        // A ToggleButton flips its own state on click, so this puts it back down; false suppresses
        // the value change event.
        button.setValue(true, false);
        return;
      }

      pressed = true;
      final FireState state = FireState.getInstance();

      final String time = state.getMapState().getDisplayTimeStore().getValue().toString();
      // Only null versus non-null matters here: any match lets the export go ahead, and the server
      // receives the display time itself, not closestTime.
      final ProductTime closestTime = getClosestTime(time);
      if (closestTime == null)
      {
        pressed = false;
        button.setValue(false, false);
        ClientNotificationDialog.getInstance().addNotification(STRINGS.noDataWarning());
        return;
      }

      final String urlQuery = getUrlQuery();

      // The encoded query is appended to the URL and also sent below as the form-urlencoded body.
      final RequestBuilder builder = new RequestBuilder(RequestBuilder.POST, CREATE_URL + "?" + urlQuery);
      builder.setHeader(CREATE_CONTENT_TYPE, CREATE_CONTENT_TYPE_VALUE);

      try
      {
        final RequestCallback callback = new RequestCallback()
        {
          @Override
          public void onResponseReceived(final Request request, Response response)
          {
            final String fileName = response.getHeader(FILE_NAME);

            // A 200 response without the fileName header is handled the same way as a failed
            // status.
            if (response.getStatusCode() != 200 || fileName == null)
            {
              onError(request, new RuntimeException("Error creating file"));
              return;
            }

            pressed = false;
            button.setValue(false, false);

            final String downloadUrl = prepareUrl(fileName);

            Window.open(downloadUrl, SELF, DOWNLOAD_FEATURES);
          }

          @Override
          public void onError(Request request, Throwable exception)
          {
            // The button is reset before rethrowing so that a failed export does not leave it
            // stuck down.
            pressed = false;
            button.setValue(false, false);
            throw new RuntimeException(exception);
          }

          private String prepareUrl(final String fileName)
          {
            // URL.encode escapes the whole string but keeps '?' and '=', so the query structure
            // survives.
            return URL.encode(DOWNLOAD_URL + "?" + FILE_NAME + "=" + fileName);
          }
        };

        builder.sendRequest(urlQuery, callback);
      }
      catch(final RequestException ex)
      {
        throw new RuntimeException("Error setting up file export");
      }
    };
  }

  private String getUrlQuery()
  {
    // Only the text between the first and second '#' is sent; without it an empty value is sent.
    final String[] hrefParts = Window.Location.getHref().split("#");
    final String applicationUrlQuery = hrefParts.length > 1 ? hrefParts[1] : "";
    final String time = FireState.getInstance().getMapState().getDisplayTimeStore().getValue().toString();

    final String widthPx = String.valueOf(Window.getClientWidth());
    final String heightPx = String.valueOf(Window.getClientHeight());

    // Each value is encoded on its own, so '&' and '=' inside a value do not split the parameters.
    return TIME + "=" + URL.encodeQueryString(time) + "&" +
           HEIGHT_PX + "=" + URL.encodeQueryString(heightPx) + "&" +
           WIDTH_PX + "=" + URL.encodeQueryString(widthPx) + "&" +
           URL_QUERY + "=" + URL.encodeQueryString(applicationUrlQuery);

  }

  @Override
  public void setEnabled(boolean enabled)
  {
    button.setEnabled(enabled);
  }

  private ProductTime getClosestTime(String time)
  {
    final ListRef layers = FireState.getInstance().getMapState().getLayers();
    // With no layers there is nothing to match against, so the caller shows the no-data warning.
    if (layers.getSize() == 0)
    {
      return null;
    }

    // Candidates come only from the first layer's product time list, taken from the right side of
    // its pair value; other layers are not consulted.
    @SuppressWarnings("unchecked")
    final List<ProductTime> availableTimes = layers.getRef(0).getValueRef(LayerState.PRODUCT_TIMES_KEY)
        .getValue().getRight().stream().collect(Collectors.toList());

    if (availableTimes == null || availableTimes.isEmpty())
    {
      return null;
    }

    JxDateTime requestedTime = JxDateTimeBuilder.fromString(time);

    // The displayed time string is parsed back and wrapped as a DateTimeImpl so that
    // AnimationTimeUtil can compare it with the layer's product times.
    return AnimationTimeUtil.selectMatchingTime(availableTimes, new DateTimeImpl(requestedTime));
  }
}
