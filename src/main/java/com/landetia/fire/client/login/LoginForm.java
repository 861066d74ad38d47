/*
 * Builds a login panel with user name and password fields, an error row and a version label, and
 * runs the login through an asynchronous service call. Clicking the button submits the form. The
 * form's submit handler cancels the browser post and starts the login, and the button stays
 * disabled until the attempt ends. For the user name image-export, it first asks a server endpoint
 * for the caller's address and goes on only when that address is loopback. On success the caller's
 * handler receives the session data. On failure the form shows a message, or for expired
 * credentials it offers a password change and retries once.
 */
package com.landetia.fire.client.login;

import com.google.gwt.core.client.GWT;
import com.google.gwt.core.client.Scheduler;
import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.event.logical.shared.CloseEvent;
import com.google.gwt.event.logical.shared.CloseHandler;
import com.google.gwt.http.client.Request;
import com.google.gwt.http.client.RequestBuilder;
import com.google.gwt.http.client.RequestCallback;
import com.google.gwt.http.client.RequestException;
import com.google.gwt.http.client.Response;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.FlexTable;
import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.FormPanel;
import com.google.gwt.user.client.ui.HasHorizontalAlignment;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.Image;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.PasswordTextBox;
import com.google.gwt.user.client.ui.PopupPanel;
import com.google.gwt.user.client.ui.SubmitButton;
import com.google.gwt.user.client.ui.TextBox;
import com.landetia.fire.client.settings.setpassword.PasswordChangeDialog;
import com.landetia.fire.shared.exception.ClientAuthenticationException;
import com.landetia.fire.shared.exception.ClientConcurrentUsersExceededException;
import com.landetia.fire.shared.exception.ClientExcessiveLoginsException;
import com.landetia.fire.shared.exception.ClientExpiredCredentialsException;
import com.landetia.fire.shared.exception.ClientInvalidCredentialsException;
import com.landetia.fire.shared.exception.ClientLicenseException;
import com.landetia.fire.shared.exception.ClientLockedAccountException;
import com.landetia.fire.shared.exception.ClientNoSubscriptionsException;
import com.landetia.fire.shared.rpc.ClientUserLoginService;
import com.landetia.fire.shared.rpc.ClientUserLoginServiceImpl;
import com.landetia.platform.auth.resource.SessionUserData;
import com.landetia.wx.webcomp.common.ClientLog;
import com.landetia.wx.webcomp.widgets.HeaderContentPanel;

/**
 * Login widget.
 */
public class LoginForm extends Composite {

	/**
	 * Receives the session data after the server accepts a login. The form does nothing further on
	 * success, so the login button stays disabled.
	 */
	public interface LoginSuccessHandler {
		void onLoginSuccess(SessionUserData userData);
	}

	private static final LoginStrings STRINGS = GWT.create(LoginStrings.class);
	private static final LoginFormResources RES = LoginFormResources.INSTANCE;
	private static final LoginFormResources.Css CSS = RES.css();

	private final ClientUserLoginService userLoginService = new ClientUserLoginServiceImpl();
	private final HorizontalPanel errorPanel = new HorizontalPanel();
	private final Label errorLabel = new Label();
	private final TextBox usernameInput = new TextBox();
	private final TextBox passwordInput = new PasswordTextBox();
	private final SubmitButton loginButton = new SubmitButton(STRINGS.login());
	private final Label versionLabel = new Label();

	private final LoginSuccessHandler successHandler;

	public LoginForm(LoginSuccessHandler successHandler) {
		this.successHandler = successHandler;
		// Injects the stylesheet before any widget uses its class names.
		CSS.ensureInjected();

		errorPanel.setStyleName(CSS.error());
		errorPanel.add(new Image(RES.warning()));
		errorPanel.add(errorLabel);
		// Hidden until the first failed login, and not hidden again by this class.
		errorPanel.setVisible(false);

		// Debug ids appear only when GWT's debug module is enabled, and they carry its prefix. The
		// element ids set directly below are always present.
		errorLabel.ensureDebugId("login-error-label");
		usernameInput.ensureDebugId("login-user-input");
		usernameInput.getElement().setId("login-user-input");
		passwordInput.ensureDebugId("login-password-input");
		passwordInput.getElement().setId("login-password-input");
		loginButton.ensureDebugId("login-submit");
		loginButton.getElement().setId("login-submit-button");
		versionLabel.ensureDebugId("login-version");

		usernameInput.addStyleName(CSS.inputField());
		passwordInput.addStyleName(CSS.inputField());

		final FormPanel form = new FormPanel();
		form.setAction("#");
		form.setMethod("POST");

		// Keep the browser from submitting the form itself; the login is done
		// from the submit handler.
		form.getElement().setAttribute("onsubmit", "return false;");
		form.getElement().setId("login-form");
		// The form.submit() call in the click handler lands here. Cancelling the event stops the
		// FormPanel from posting, and the login runs over the service instead.
		form.addSubmitHandler(new FormPanel.SubmitHandler() {
			@Override
			public void onSubmit(FormPanel.SubmitEvent event) {
				event.cancel();
				submitForm();
			}
		});

		form.add(makeFormTable());
		loginButton.addClickHandler(new ClickHandler() {
			@Override
			public void onClick(ClickEvent event) {
				// Stops the submit button's default action, so the form is submitted only through
				// form.submit(), which fires the submit handler above.
				event.preventDefault();
				form.submit();
			}
		});

		FlowPanel outerFlow = new FlowPanel();
		outerFlow.add(errorPanel);
		outerFlow.add(new HeaderContentPanel(makeFormHeader(), form));
		initWidget(outerFlow);
	}

	public void focus() {
		// Deferred so that focus is set after the browser finishes the current event loop turn,
		// for example once the form has been attached and laid out.
		Scheduler.get().scheduleDeferred(new Scheduler.ScheduledCommand() {
			@Override
			public void execute() {
				usernameInput.setFocus(true);
			}
		});
	}

	private HorizontalPanel makeFormHeader() {
		HorizontalPanel hp = new HorizontalPanel();
		hp.setWidth("100%");
		hp.add(new Label(STRINGS.login()));
		versionLabel.setStyleName(CSS.version());
		hp.add(versionLabel);
		hp.setCellHorizontalAlignment(versionLabel, HasHorizontalAlignment.ALIGN_RIGHT);
		return hp;
	}

	private void submitForm() {
		// A disabled button marks a login in progress, so a second submit before the attempt ends
		// is ignored. Only the failure paths re-enable it.
		if (!loginButton.isEnabled()) {
			return;
		}
		loginButton.setEnabled(false);
		tryLogin(true, usernameInput.getValue(), passwordInput.getValue());
	}

	private void tryLogin(final boolean firstTry, final String username, final String password) {
		// Only the exact name image-export takes the address check. Every other name goes straight
		// to the service.
		if (!username.equals("image-export")) {
			doLogin(firstTry, username, password);
		}
		else {
			doLoginImageExport(firstTry, username, password);
		}
	}

	private void doLoginImageExport(final boolean firstTry, final String username, final String password) {
		RequestBuilder builder =
			new RequestBuilder(RequestBuilder.GET,
				"/focus-webapp/api/v2/image-export/get-remote-address?username=" + username);
		try {
			builder.sendRequest("", new RequestCallback() {
				@Override
				public void onError(Request request, Throwable exception) {
					handleLoginFailure(exception, firstTry, username);
				}

				@Override
				public void onResponseReceived(Request request, Response response) {
					// The response body is read as the caller's address. Only a loopback address
					// lets the normal login go ahead, and anything else fails as an authentication
					// error.
					String remoteAddress = response.getText();
					if (isClearForLogin(remoteAddress)) {
						doLogin(firstTry, username, password);
					}
					else {
						handleLoginFailure(new ClientAuthenticationException(), firstTry, username);
					}
				}

				private boolean isClearForLogin(String remoteAddress) {
					if (remoteAddress == null) {
						return false;
					}
					remoteAddress = remoteAddress.replaceAll("\"", "").trim();
					return remoteAddress.equals("0:0:0:0:0:0:0:1") || remoteAddress.equals("127.0.0.1") ||
						remoteAddress.equals("localhost");
				}
			});
		}
		catch (RequestException e) {
			// A request that cannot be sent is reported like any other failure, which re-enables
			// the button.
			handleLoginFailure(e, firstTry, username);
		}
	}

	private void doLogin(final boolean firstTry, final String username, final String password) {
		// The result arrives asynchronously, and both outcomes are handled in this callback.
		userLoginService.login(username, password, "", new AsyncCallback<SessionUserData>() {
			@Override
			public void onFailure(Throwable caught) {
				handleLoginFailure(caught, firstTry, username);
			}

			@Override
			public void onSuccess(SessionUserData result) {
				successHandler.onLoginSuccess(result);
			}
		});
	}

	private void handleLoginFailure(Throwable caught, final boolean firstTry, final String username) {
		// Expired credentials offer a password change only on the first try. The retry after a
		// change passes firstTry as false, so a second expiry shows an error instead of opening
		// the dialog again.
		if ((caught instanceof ClientExpiredCredentialsException) && firstTry) {
			PasswordChangeDialog dialog = new PasswordChangeDialog(username);
			dialog.setSuccessHandler(new PasswordChangeDialog.SuccessHandler() {
				@Override
				public void onSuccess(String username, String newPassword) {
					// Retries through tryLogin, so an image-export user passes through the address
					// check again with the new password.
					tryLogin(false, username, newPassword);
				}
			});
			dialog.show();

			// Closing the dialog re-enables the button, so the user can submit again after
			// cancelling the change.
			dialog.addCloseHandler(new CloseHandler<PopupPanel>() {
				@Override
				public void onClose(CloseEvent<PopupPanel> event) {
					loginButton.setEnabled(true);
				}
			});
		}
		else {
			loginButton.setEnabled(true);
			errorPanel.setVisible(true);
			showErrorFromException(caught);
		}
	}

	private void showErrorFromException(Throwable caught) {
		// Checks run in this order, and the first matching type sets the message. Any type not
		// listed is logged and shown as a server error.
		if (caught instanceof ClientExcessiveLoginsException) {
			errorLabel.setText(STRINGS.tooManyLoginAttempts());
		}
		else if (caught instanceof ClientConcurrentUsersExceededException) {
			errorLabel.setText(STRINGS.concurrentUsersExceeded());
		}
		else if (caught instanceof ClientNoSubscriptionsException) {
			errorLabel.setText(STRINGS.noSubscriptions());
		}
		else if (caught instanceof ClientLockedAccountException) {
			errorLabel.setText(STRINGS.lockedAccount());
		}
		else if (caught instanceof ClientInvalidCredentialsException) {
			errorLabel.setText(STRINGS.invalidCredentials());
		}
		else if (caught instanceof ClientAuthenticationException) {
			errorLabel.setText(STRINGS.unknownAuthenticationFailure());
		}
		else if (caught instanceof ClientLicenseException) {
			errorLabel.setText(STRINGS.licenseException());
		}
		else {
			ClientLog.error("Login failed", caught);
			errorLabel.setText(STRINGS.serverFailed());
		}
	}

	/**
	 * Puts labels in column 0 and inputs in column 1 for rows 0 and 1, with the button in row 2
	 * under the inputs. The labels are right-aligned against their fields.
	 */
	private FlexTable makeFormTable() {
		FlexTable formTable = new FlexTable();

		Label userNameLabel = new Label(STRINGS.userName());
		userNameLabel.addStyleName(CSS.formLabel());
		formTable.setWidget(0, 0, userNameLabel);
		formTable.setWidget(0, 1, usernameInput);

		Label passwordLabel = new Label(STRINGS.password());
		passwordLabel.addStyleName(CSS.formLabel());
		formTable.setWidget(1, 0, passwordLabel);
		formTable.setWidget(1, 1, passwordInput);

		formTable.setWidget(2, 1, loginButton);

		formTable.getFlexCellFormatter().setHorizontalAlignment(
			0, 0, HasHorizontalAlignment.ALIGN_RIGHT);
		formTable.getFlexCellFormatter().setHorizontalAlignment(
			1, 0, HasHorizontalAlignment.ALIGN_RIGHT);

		formTable.addStyleName(CSS.formTable());
		return formTable;
	}

	/**
	 * Sets the label text exactly as given. setVersion instead wraps a number in the localized
	 * version template.
	 */
	public void setVersionText(String versionText) {
		versionLabel.setText(versionText);
	}

	/**
	 * The number fills the {0} slot of the localized template, so with the default text it reads
	 * "Version " followed by the number.
	 */
	public void setVersion(String versionNumber) {
		setVersionText(STRINGS.version(versionNumber));
	}
}
