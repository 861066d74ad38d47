/*
 * Finds cities and towns in the PostGIS osm_data.place table whose name or English name contains a
 * search term, either anywhere or within a distance of a point. Both public searches reject terms
 * shorter than three characters. Otherwise they build a parameterised query and pass it, with its
 * bind values, to the shared query helper, which maps each row to a name, type and x/y location.
 * The JDBC template is set up once after injection and stays null when the GIS database is not
 * configured, in which case every search returns an empty result.
 */
package com.landetia.fire.server.service;

import com.landetia.fire.server.util.SqlLikeEscaper;
import com.landetia.fire.shared.dto.GeoSearchResult;
import com.landetia.fire.shared.dto.GeoSearchResultRow;
import com.landetia.fire.shared.dto.ImmutableGeoSearchResult;
import com.landetia.fire.shared.dto.ImmutableGeoSearchResultRow;
import com.landetia.platform.core.shared.dto.LonLat;
import com.landetia.platform.core.shared.dto.Srs;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import javax.annotation.PostConstruct;
import javax.inject.Inject;
import javax.inject.Named;
import javax.sql.DataSource;

import org.apache.commons.lang3.StringUtils;
import org.postgis.PGgeometry;
import org.postgis.Point;
import org.springframework.context.annotation.DependsOn;
import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.ResultSetExtractor;
import org.springframework.stereotype.Service;

/**
 * The postgis data source bean must be created before this service, since it is injected and
 * wrapped in a template right after construction.
 */
@Service("geographicalSearchService")
@DependsOn("postgis")
public class GeographicalSearchServiceImpl implements GeographicalSearchService
{
    private static final String SCHEMA = "osm_data";
    /**
     * Cap on the rows returned by either search; it is bound to the LIMIT placeholder.
     */
    private static final int MAX_RESULTS = 10;
    /**
     * SRID taken from Srs.WGS84, used both to reproject stored geometries in results and to tag
     * the center point of a range search.
     */
    private static final int SRS = Integer.parseInt(Srs.WGS84.getData());

    @Inject
    @Named(value = "postgis")
    private DataSource dataSource;

    private JdbcTemplate jdbcTemplate;

    @Inject
    private AvailabilityServiceImpl availabilityService;

    /**
     * Chooses which column is returned as the result name and drives the prefix and length
     * ordering; matching itself always checks both name and name_en.
     */
    private boolean useEnglishMapSearchTermsOnly;

    public GeographicalSearchServiceImpl(final boolean useEnglishMapSearchTermsOnly)
    {
        this.useEnglishMapSearchTermsOnly = useEnglishMapSearchTermsOnly;
    }

    @PostConstruct
    private void setDataSource()
    {
        // The template is created only when the GIS database is configured. Until then
        // jdbcTemplate stays null, and a search that reaches the query step returns an empty
        // result.
        if (availabilityService.isGisDbConfigured()) {
            this.jdbcTemplate = new JdbcTemplate(dataSource);
        }
    }

    @Override
    public GeoSearchResult search(final String searchTerm)
    {
        String searchColumn = useEnglishMapSearchTermsOnly ? "name_en" : "name";
        // A null or blank term, or one that trims to two characters or fewer, returns an empty
        // result without touching the database; for example " ab " trims to "ab" and is rejected,
        // while "ber" goes on to the query.
        if (StringUtils.isEmpty(StringUtils.trimToEmpty(searchTerm)) || StringUtils.trimToEmpty(searchTerm).length() <= 2) {
            return ImmutableGeoSearchResult.builder().searchTerm(searchTerm).results(new ArrayList<>())
                    .build();
        }

        // Only constants are concatenated into the SQL; the user term reaches the database only
        // through bind parameters. Rows sort city before town (alphabetical on type), then names
        // starting with the term before other matches, then shorter names; for "ber", a city named
        // Berlin ranks ahead of a city named Wittenberge.
        final String query = "SELECT " + searchColumn + " as name, type, ST_Transform(way, ?) as location "
                + " FROM " + SCHEMA + ".place "
                + " WHERE type in ('city', 'town') AND (lower(name) like '%' || ? || '%' OR lower(name_en) like '%' || ? || '%') "
                + " ORDER BY type, "
                //      Favor names and such that start with the match term
                + "    CASE "
                + "        WHEN lower(" + searchColumn + ") like ? || '%' THEN 1 "
                + "        ELSE 2 "
                + "    END, "
                //      On equal footing, pick the shorter name first
                + "    length(" + searchColumn + ") "
                + " LIMIT ?" ;

        // The term is trimmed and lower-cased to line up with the lower() calls in the SQL, then
        // passed through SqlLikeEscaper before binding.
        final String searchString = SqlLikeEscaper.escape(searchTerm.trim().toLowerCase());
        // Order must follow the placeholders: SRID for ST_Transform, the term for the name and
        // name_en contains tests, the term again for the prefix CASE, then the row limit.
        final Object[] parameters = { SRS, searchString, searchString, searchString, MAX_RESULTS };

        return query(searchTerm, query, parameters);
    }

    @Override
    public GeoSearchResult searchInRange(final String searchTerm, final LonLat centerPoint, final int range)
    {
        final String query;
        final Object[] parameters;

        final String searchColumn = useEnglishMapSearchTermsOnly ? "name_en" : "name";
        if (StringUtils.isEmpty(StringUtils.trimToEmpty(searchTerm)) || StringUtils.trimToEmpty(searchTerm).length() <= 2) {
            return ImmutableGeoSearchResult.builder().searchTerm(searchTerm).results(new ArrayList<>())
                    .build();
        } 
        // Adds a distance filter: each place is reprojected and its spherical distance in metres
        // to the center point must not exceed range; ordering and limit match the plain search.
        query = "SELECT " + searchColumn + " as name, type, ST_Transform(way, ?) as location "
                + " FROM " + SCHEMA + ".place "
                + " WHERE ST_DistanceSphere(ST_Transform(way, ?), ?) <= ? AND type in ('city', 'town')"
                + " AND (lower(name) like '%' || ? || '%' " 
                + " OR lower(name_en) like '%' || ? || '%') "
                + " ORDER BY type, "
                //      Favor names and such that start with the match term
                + "    CASE "
                + "        WHEN lower(" + searchColumn + ") like ? || '%' THEN 1 "
                + "        ELSE 2 "
                + "    END, "
                //      On equal footing, pick the shorter name first
                + "    length(" + searchColumn + ") "
                + " LIMIT ?" ;
        final String searchString = SqlLikeEscaper.escape(searchTerm.trim().toLowerCase());
        // Placeholder order: SRID for the selected location, SRID for the distance reprojection,
        // the center point, the range, the two contains terms, the prefix term, the limit.
        parameters = new Object[] { SRS, SRS, geometryFromLonLat(centerPoint), range, searchString, searchString,
                searchString, MAX_RESULTS };

        return query(searchTerm, query, parameters);
    }

    /**
     * Builds a PostGIS point from the LonLat's x and y, tagged with the same SRID as the
     * reprojected stored geometry so ST_DistanceSphere compares points in one reference system.
     */
    private PGgeometry geometryFromLonLat(final LonLat lonLat)
    {
        Point origin = new Point(lonLat.getX(), lonLat.getY());
        origin.setSrid(SRS);
        return new PGgeometry(origin);
    }

    private GeoSearchResult query(final String searchTerm, final String query, final Object[] parameters)
    {
        // Without a template the search yields an empty result instead of failing.
        if (this.jdbcTemplate == null) {
            return ImmutableGeoSearchResult.builder().searchTerm(searchTerm).results(new ArrayList<>())
                    .build();
        }
        // The extractor consumes the whole result set in one pass and keeps the database ordering
        // in the results list.
        return this.jdbcTemplate.query(query, parameters, new ResultSetExtractor<GeoSearchResult>() {
            @Override
            public GeoSearchResult extractData(final ResultSet resultSet) throws SQLException, DataAccessException
            {
                final ArrayList<GeoSearchResultRow> results = new ArrayList<>();
                while (resultSet.next()) {
                    String name = resultSet.getString("name");
                    String type = resultSet.getString("type");
                    // The location column arrives as a PostGIS geometry; the cast to Point
                    // requires place geometries to be points.
                    PGgeometry pgGeometry = (PGgeometry) resultSet.getObject("location");
                    Point point = (Point) pgGeometry.getGeometry();
                    LonLat lonLat = new LonLat(point.getX(), point.getY());
                    results.add(ImmutableGeoSearchResultRow.builder().name(name).type(type).lonLat(lonLat).build());
                }

                return ImmutableGeoSearchResult.builder().searchTerm(searchTerm).results(results).build();
            }
        });
    }
}
