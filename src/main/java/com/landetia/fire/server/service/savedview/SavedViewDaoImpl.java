/*
 * Stores saved views as rows of username, name and query in the saved_view table through a
 * JdbcTemplate built after injection. Reads map rows into ImmutableSavedView objects, either as
 * lists via collectSavedViews or as a single optional result that is null when no row matches.
 * Every write goes through expectSingleRowUpdated, so inserts, updates and deletes must touch
 * exactly one row or throw. All methods require a transaction already opened by a caller such as
 * SavedViewServiceImpl.
 */
package com.landetia.fire.server.service.savedview;

import com.landetia.fire.shared.dto.ImmutableSavedView;
import com.landetia.fire.shared.dto.SavedView;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.annotation.PostConstruct;
import javax.inject.Inject;
import javax.inject.Named;
import javax.sql.DataSource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.ResultSetExtractor;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Repository
@Transactional(propagation = Propagation.MANDATORY, transactionManager = "wxTransactionManager")
public class SavedViewDaoImpl implements SavedViewDao {
	
	private static final Logger LOGGER = LoggerFactory.getLogger(SavedViewDaoImpl.class);

	/**
	 * Only this schema name is spliced into the SQL text; user values are always bound through ?
	 * placeholders.
	 */
	private static final String SCHEMA = "radarsw_saved_views";
	
    @Inject
    @Named("wxDataSource")
    private DataSource dataSource;
    
    private JdbcTemplate jdbcTemplate;
    
    /**
     * Runs after field injection, because dataSource is still null while the constructor runs.
     */
    @PostConstruct
    private void setDataSource() {
        jdbcTemplate = new JdbcTemplate(dataSource);
    }
	
    @Override
    public void create(SavedView savedViewDto) {
		String query = "INSERT INTO " + SCHEMA +
				".saved_view (username, name, query) VALUES (?, ?, ?)";
		
		Object[] args = new Object[] {
				savedViewDto.getUsername(),
				savedViewDto.getName(),
				savedViewDto.getQuery()
		};
		// A duplicate insert that the database accepts as a second row is still reported as one
		// row, so this check only catches counts other than 1.
		expectSingleRowUpdated(jdbcTemplate.update(query, args));
		LOGGER.debug("Created saved view named " + savedViewDto.getName());
	}
    
    @Override
    public void remove(String username, String savedViewName) {
    	String query =
    			"DELETE FROM " + SCHEMA + ".saved_view WHERE username = ? AND name = ?";

		Object[] args = new Object[] {username, savedViewName};
		// Removing a view that does not exist updates 0 rows and throws
		// SavedViewPersistenceException instead of silently succeeding.
		expectSingleRowUpdated(jdbcTemplate.update(query, args));
		LOGGER.debug("Deleted saved view named " + savedViewName);
    }
    
    @Override
    public List<SavedView> getAllForUser(String username) {
    	String query =
    			"SELECT username, name, query FROM " + SCHEMA 
    			+ ".saved_view WHERE username = ?";
    	
		Object[] args = new Object[] {username};
		
    	// The cast pins the method reference to the ResultSetExtractor overload, so
    	// collectSavedViews receives the whole result set once.
    	return jdbcTemplate.query(query,
    			args,
    			(ResultSetExtractor<List<SavedView>>) this::collectSavedViews);
    }

	@Override
	public List<SavedView> getAll() {
		String query =
    			"SELECT username, name, query FROM " + SCHEMA
    			+ ".saved_view ";
    	return jdbcTemplate.query(query, this::collectSavedViews);
	}

	@Override
	public List<SavedView> getAllByName(String name) {
		String query =
    			"SELECT username, name, query FROM " + SCHEMA 
    			+ ".saved_view WHERE name = ?";
		Object[] args = new Object[] { name };
		return jdbcTemplate.query(query, args, (ResultSetExtractor<List<SavedView>>) this::collectSavedViews);
	}

	@Override
	public SavedView getByUserAndName(String username, String name)	{
    	String query =
    			"SELECT query FROM " + SCHEMA + ".saved_view WHERE username = ? AND name = ?";
    	
		Object[] args = new Object[] {username, name};
		
    	return jdbcTemplate.query(query,
    			args,
    			(rs) -> {
    				// Only the first matching row is read; username and name come from the
    				// arguments, and null signals "no such view", which SavedViewServiceImpl.save
    				// uses to choose between update and insert.
    				if (rs.next()) {
    					final String urlQuery = rs.getString("query");
    					return ImmutableSavedView.builder().username(username)
									.name(name)
									.query(urlQuery)
									.build();
    				}
    				return null;
    			});
	}
	@Override
	public Long getId(String username, String name)	{
    	String query =
    			"SELECT id FROM " + SCHEMA + ".saved_view WHERE username = ? AND name = ?";
    	
		Object[] args = new Object[] {username, name};
		
    	return jdbcTemplate.query(query,
    			args,
    			(rs) -> {
    				if (rs.next()) {
    					// Returns the id of the first matching row, or null when the user has no
    					// view with this name.
    					return rs.getLong("id");
    				}
    				return null;
    			});
	}

	@Override
	public void updateQuery(SavedView savedViewDto, String query) {
		// The new text comes from the query argument; the query inside savedViewDto is ignored,
		// and username and name select the row.
		String sql = "UPDATE " + SCHEMA
				+ ".saved_view SET query = ? WHERE username = ? AND name = ?";
		Object[] args = new Object[] {
				query,
				savedViewDto.getUsername(),
				savedViewDto.getName()
		};
		expectSingleRowUpdated(jdbcTemplate.update(sql, args));
		LOGGER.debug("Updated saved view named " + savedViewDto.getName());
	}

    /**
     * Returns an empty list, never null, when no rows match.
     */
    private List<SavedView> collectSavedViews(ResultSet rs) throws SQLException {
		List<SavedView> savedViews = new ArrayList<>();

		while (rs.next()) {
			savedViews.add(ImmutableSavedView.builder()
							.username(rs.getString("username"))
							.name(rs.getString("name"))
							.query(rs.getString("query"))
							.build());
		}

		return savedViews;
	}

	private void expectSingleRowUpdated(int count) {
		// For example, updating a view that was deleted meanwhile gives count 0 and throws with a
		// message ending in 0.
		if (count != 1) {
			throw new SavedViewPersistenceException(
					"Expected to update/insert 1 row but the number of updated/inserted rows was " + count);
		}
	}



}
