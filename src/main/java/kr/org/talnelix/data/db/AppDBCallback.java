/*
 * Marks callbacks used for database work and adds nothing to the shared data-callback contract.
 */
package kr.org.talnelix.data.db;

import kr.org.talnelix.data.AppDataCallback;

public interface AppDBCallback<T> extends AppDataCallback<T> {}
