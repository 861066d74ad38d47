package com.landetia.wx;

import com.landetia.platform.auth.resource.SessionUserData;
import com.landetia.platform.auth.security.service.PermissionService;
import com.landetia.platform.auth.security.service.client.SessionUserDataService;
import com.landetia.platform.auth.security.session.api.service.UserSessionService;
import com.landetia.platform.auth.subscription.api.resource.ViewContext;
import com.landetia.platform.auth.subscription.api.service.ViewContextService;
import com.landetia.platform.sdk.m2m.http.PollOptionsBuilder;
import com.landetia.platform.sdk.observation.ObservationService;
import com.landetia.platform.sdk.observation.ObservationServiceBuilder;
import com.landetia.platform.sdk.source.SourceService;
import com.landetia.platform.sdk.source.SourceServiceBuilder;
import com.landetia.platform.sdk.sourcegroup.v2.SourceGroupService;
import com.landetia.platform.sdk.sourcegroup.v2.SourceGroupServiceBuilder;
import com.landetia.platform.sdk.stub.ObservationServiceStub;
import com.landetia.platform.sdk.stub.SourceGroupServiceStub;
import com.landetia.platform.sdk.stub.SourceServiceStub;
import com.landetia.wx.rest.GenericResponse;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import org.springframework.boot.autoconfigure.EnableAutoConfiguration;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.springframework.core.env.MapPropertySource;
import org.springframework.core.io.support.SpringFactoriesLoader;

/**
 * What a host program of the wx source group and observation services supplies: the SDK clients
 * of the platform services (here pointed at the stand-ins) and the signed-in user (operator, whose
 * view context VC1 names the root group EUR of namespace wx). The services themselves come from
 * the auto-configurations found in META-INF/spring.factories.
 */
public final class WxServicesTestHost implements AutoCloseable {

    public final SourceGroupServiceStub sourceGroups = new SourceGroupServiceStub();
    public final ObservationServiceStub observations = new ObservationServiceStub();
    public final SourceServiceStub sources = new SourceServiceStub();
    public final AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext();

    public WxServicesTestHost() throws Exception {
        sourceGroups.start(0);
        observations.start(0);
        sources.start(0);
    }

    public WxServicesTestHost start() throws ClassNotFoundException {
        final Map<String, Object> properties = new HashMap<>();
        // the host enables no other auto-configuration
        properties.put("spring.boot.enableautoconfiguration", "false");
        properties.put("wx.sourcegroup.service.namespace", "wx");
        properties.put("wx.sourcegroup.service.cache-max-size", "100");
        properties.put("wx.sourcegroup.service.cache-expiration-in-minutes", "10");
        properties.put("wx.vsp.services.count", "1");
        properties.put("wx.vsp.services.delay", "10");
        context.getEnvironment().getPropertySources().addFirst(new MapPropertySource("host", properties));

        context.registerBean(SourceGroupService.class, () -> new SourceGroupServiceBuilder()
                .baseUrl(sourceGroups.url())
                .eventPollOptions(new PollOptionsBuilder().interPollDelay(Duration.ofMillis(100)).build())
                .build());
        context.registerBean(ObservationService.class, () -> new ObservationServiceBuilder()
                .baseUrl(observations.url()).build());
        context.registerBean(SourceService.class, () -> new SourceServiceBuilder().baseUrl(sources.url()).build());

        final SessionUserData user = new SessionUserData("operator", System.currentTimeMillis(), "session-1", "localhost");
        user.setViewContextCode("VC1");
        context.registerBean(SessionUserDataService.class,
                () -> host(SessionUserDataService.class, Map.of("getSessionUserData", args -> user)));
        final ViewContext viewContext = new ViewContext();
        viewContext.setCode("VC1");
        viewContext.setSourceGroupId("EUR@wx");
        context.registerBean(ViewContextService.class, () -> host(ViewContextService.class, Map.of("findViewContext",
                args -> "VC1".equals(args[0]) ? GenericResponse.ok(viewContext) : GenericResponse.notFound())));
        context.registerBean(UserSessionService.class, () -> host(UserSessionService.class, Map.of()));
        context.registerBean(PermissionService.class, () -> host(PermissionService.class, Map.of("isPermitted", args -> true)));

        for (String name : SpringFactoriesLoader.loadFactoryNames(EnableAutoConfiguration.class, getClass().getClassLoader())) {
            if (name.startsWith("com.landetia.wx.")) {
                context.register(Class.forName(name));
            }
        }
        context.refresh();
        return this;
    }

    @SuppressWarnings("unchecked")
    private static <T> T host(Class<T> type, Map<String, Function<Object[], Object>> methods) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            if (method.getDeclaringClass() == Object.class) {
                return method.getName().equals("equals") ? proxy == args[0]
                        : method.getName().equals("hashCode") ? System.identityHashCode(proxy) : type.getSimpleName();
            }
            final Function<Object[], Object> answer = methods.get(method.getName());
            if (answer == null) {
                throw new UnsupportedOperationException(method.getName());
            }
            return answer.apply(args);
        });
    }

    @Override
    public void close() {
        context.close();
        sourceGroups.close();
        observations.close();
        sources.close();
    }
}
