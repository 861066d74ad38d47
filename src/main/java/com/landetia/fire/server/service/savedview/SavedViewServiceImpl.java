/*
 * Transactional facade over SavedViewDao: each public method runs in a transaction on
 * wxTransactionManager, which the DAO's MANDATORY propagation requires. Most methods pass straight
 * through, while save turns a lookup plus either an update or an insert into one upsert inside a
 * single transaction.
 */
package com.landetia.fire.server.service.savedview;

import com.landetia.fire.shared.dto.ImmutableSavedView;
import com.landetia.fire.shared.dto.SavedView;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("savedViewService")
@Transactional(transactionManager = "wxTransactionManager")
public class SavedViewServiceImpl implements SavedViewService {

    @Inject
    private SavedViewDao savedViewDao;

    @Override
    public List<SavedView> getAllSavedViewsForCurrentUser(String username) {
        final List<SavedView> viewList =  savedViewDao.getAllForUser(username);
        // CollectionUtils.isEmpty is true for null and for an empty list, so callers get an
        // immutable empty list in either case and must not add to it.
        return CollectionUtils.isEmpty(viewList) ? Collections.emptyList() : viewList;
    }

	@Override
	public void save(String username, String name, String query)
	{
		final SavedView savedViewDto = ImmutableSavedView.builder()
				.username(username).name(name).query(query)
				.build();
		// An existing row for this user and name is updated in place; otherwise a new row is
		// inserted, so saving twice under one name keeps a single view with the latest query.
		if (savedViewDao.getByUserAndName(username, name) != null) {
			savedViewDao.updateQuery(savedViewDto, query);
		} else {
			savedViewDao.create(savedViewDto);
		}
	}

	@Override
	public void delete(String username, String name) {
		savedViewDao.remove(username, name);
	}

	@Override
	public List<SavedView> getAllByName(String name) {
		return savedViewDao.getAllByName(name);
	}

	@Override
	public Long getId(String username, String name)
	{
		return savedViewDao.getId(username, name);
	}

	@Override
	public SavedView getByUserAndName(String userName, String name)
	{
		return savedViewDao.getByUserAndName(userName, name);
	}

}
