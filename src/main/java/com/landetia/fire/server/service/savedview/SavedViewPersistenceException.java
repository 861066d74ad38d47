/*
 * Unchecked exception SavedViewDaoImpl throws when a write changes a row count other than one.
 */
package com.landetia.fire.server.service.savedview;

public class SavedViewPersistenceException extends RuntimeException {
	
	public SavedViewPersistenceException(String message) {
		super(message);
	}
	
	public SavedViewPersistenceException(String message, Throwable throwable) {
		super(message, throwable);
	}

}
