/*
 * Runs ColorScaleDaoImpl against the local PostgreSQL database test, through a small Spring
 * context that supplies the data source, a transaction manager and the DAO. The context and the
 * DDL are set up once for both tests. Each test then uses a random organization, so rows left in
 * the shared database do not change its counts. Every DAO call runs in its own transaction through
 * the TransactionTemplate, and the tests check which scale is active after create, update,
 * activate and delete, and which calls are refused.
 */
package com.landetia.fire.colorscale.database;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.landetia.fire.colorscale.shared.dto.ColorScaleId;
import com.landetia.fire.colorscale.shared.dto.ColorScaleJoint;
import com.landetia.fire.colorscale.shared.dto.ColorScaleType;
import com.landetia.fire.colorscale.shared.dto.ColorScaleWithId;
import com.landetia.fire.colorscale.shared.dto.ColorScaleWithIdAndStatus;
import com.landetia.fire.colorscale.shared.dto.DataType;
import com.landetia.fire.colorscale.shared.dto.ImmutableColorScaleDataType;
import com.landetia.fire.colorscale.shared.dto.ImmutableColorScaleWithId;
import com.landetia.fire.colorscale.shared.dto.JointsColorScale;
import com.landetia.fire.colorscale.util.ColorScaleIdGenerationUtil;
import com.landetia.platform.core.shared.dto.Color;

import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.Statement;
import java.util.Arrays;
import java.util.Map;
import java.util.UUID;

import javax.sql.DataSource;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.core.io.ClassPathResource;
import org.springframework.jdbc.datasource.DataSourceTransactionManager;
import org.springframework.jdbc.datasource.DriverManagerDataSource;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.annotation.EnableTransactionManagement;
import org.springframework.transaction.support.TransactionTemplate;
import org.springframework.util.StreamUtils;

/**
 * ColorScaleDaoImpl against PostgreSQL (database test), with the shipped radarsw_color_scale DDL.
 */
class ColorScaleDaoImplTest {

    @Configuration
    @EnableTransactionManagement
    static class Config {
        @Bean
        DataSource wxDataSource() {
            // Fixed database test on the local server; setUp applies the color scale schema to it.
            return new DriverManagerDataSource("jdbc:postgresql://127.0.0.1:5432/test", "postgres", "");
        }

        @Bean
        PlatformTransactionManager wxTransactionManager(DataSource wxDataSource) {
            return new DataSourceTransactionManager(wxDataSource);
        }

        @Bean
        ColorScaleDao colorScaleDao() {
            return new ColorScaleDaoImpl();
        }
    }

    private static AnnotationConfigApplicationContext context;
    private static ColorScaleDao dao;
    private static TransactionTemplate tx;

    @BeforeAll
    static void setUp() throws Exception {
        context = new AnnotationConfigApplicationContext(Config.class);
        // The DDL runs before the DAO is fetched, on every run of this class against the same
        // database.
        applyDdl(context.getBean(DataSource.class), "sql/radarsw_color_scale.sql");
        dao = context.getBean(ColorScaleDao.class);
        tx = new TransactionTemplate(context.getBean(PlatformTransactionManager.class));
    }

    @AfterAll
    static void tearDown() {
        context.close();
    }

    /**
     * The whole file is executed as one statement string on a single connection.
     */
    static void applyDdl(DataSource dataSource, String resource) throws Exception {
        String sql = StreamUtils.copyToString(new ClassPathResource(resource).getInputStream(), StandardCharsets.UTF_8);
        try (Connection c = dataSource.getConnection(); Statement s = c.createStatement()) {
            s.execute(sql);
        }
    }

    /**
     * Two joints, firstJoint in black and 60 in red; different firstJoint values keep otherwise
     * equal scales apart.
     */
    private static ColorScaleWithId scale(String name, double firstJoint) throws Exception {
        JointsColorScale colorScale = new JointsColorScale(1, name,
                ImmutableColorScaleDataType.builder().dataType(DataType.REFLECTIVITY).build(), ColorScaleType.JOINTS,
                Arrays.asList(ColorScaleJoint.builder(firstJoint).color(Color.BLACK).build(),
                        ColorScaleJoint.builder(60).color(Color.RED).build()));
        // Every call gets a freshly generated id.
        return ImmutableColorScaleWithId.builder().id(ColorScaleIdGenerationUtil.generateId()).colorScale(colorScale).build();
    }

    /**
     * dao.create declares a checked exception that the executeWithoutResult lambda cannot throw,
     * so it is wrapped; the runtime exception also makes the template roll the transaction back.
     */
    private static void create(ColorScaleWithId colorScale, Credentials credentials) {
        tx.executeWithoutResult(s -> {
            try {
                dao.create(colorScale, credentials);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
    }

    @Test
    void createReadUpdateDeleteAColourScale() throws Exception {
        String organization = "org-" + UUID.randomUUID();
        // No user name and the admin flag, so the scale it creates is the organization's; the
        // user's scale belongs to alice.
        Credentials admin = new Credentials(null, organization, true);
        Credentials user = new Credentials("alice", organization, false);
        ColorScaleWithId organizationScale = scale("Organization", -30);
        ColorScaleWithId userScale = scale("Mine", -20);

        create(organizationScale, admin);
        create(userScale, user);

        // Both scales are listed for the user, and the user's own is the active one even though
        // the organization scale was created first.
        Map<ColorScaleId, ColorScaleWithIdAndStatus> scales = tx.execute(s -> dao.getColorScales(DataType.REFLECTIVITY, user));
        assertEquals(2, scales.size());
        assertTrue(scales.get(userScale.getId()).isActive());
        assertFalse(scales.get(organizationScale.getId()).isActive());
        assertEquals("Mine", tx.execute(s -> dao.getById(userScale.getId())).getColorScale().getName());

        // An update stores a new version under a new id; the old id leads to it when activated.
        ColorScaleWithId newVersion = scale("Mine", -10);
        // update takes the new version and the id it replaces; afterwards only the new id is
        // listed, and activating the old id returns the new version.
        tx.executeWithoutResult(s -> dao.update(newVersion, userScale.getId(), user));
        scales = tx.execute(s -> dao.getColorScales(DataType.REFLECTIVITY, user));
        assertTrue(scales.get(newVersion.getId()).isActive());
        assertFalse(scales.containsKey(userScale.getId()));
        assertEquals(newVersion.getId(), tx.execute(s -> dao.activate(userScale.getId(), user)).getId());

        // Others may not touch the user's scale; the owner's delete activates the organization's scale.
        Credentials other = new Credentials("bob", organization, false);
        // Sharing the organization is not enough: bob is refused the delete of alice's scale.
        assertThrows(ColorScalePersistencePermissionException.class,
                () -> tx.execute(s -> dao.delete(newVersion.getId(), other)));
        // delete returns the id of the scale made active in place of the deleted one, here the
        // organization's.
        assertEquals(organizationScale.getId(), tx.execute(s -> dao.delete(newVersion.getId(), user)));
        scales = tx.execute(s -> dao.getColorScales(DataType.REFLECTIVITY, user));
        assertEquals(1, scales.size());
        assertTrue(scales.get(organizationScale.getId()).isActive());

        // The last organization scale can not be deleted.
        assertThrows(ColorScalePersistenceException.class,
                () -> tx.execute(s -> dao.delete(organizationScale.getId(), admin)));
    }

    @Test
    void deletingTheFirstOrganizationScaleActivatesTheNext() throws Exception {
        // A fresh organization so only these two scales are its own.
        Credentials admin = new Credentials(null, "org-" + UUID.randomUUID(), true);
        // "!" sorts before the hex ids of any default scale, so these two lead the organization's list.
        ColorScaleWithId first = ImmutableColorScaleWithId.builder().id(new ColorScaleId("!1" + UUID.randomUUID()))
                .colorScale(scale("First", -30).getColorScale()).build();
        ColorScaleWithId second = ImmutableColorScaleWithId.builder().id(new ColorScaleId("!2" + UUID.randomUUID()))
                .colorScale(scale("Second", -20).getColorScale()).build();
        create(first, admin);
        create(second, admin);

        // Deleting the first returns the id of the second, the next in the organization's list,
        // which is then active.
        assertEquals(second.getId(), tx.execute(s -> dao.delete(first.getId(), admin)));
        assertTrue(tx.execute(s -> dao.getColorScales(DataType.REFLECTIVITY, admin)).get(second.getId()).isActive());
    }
}
