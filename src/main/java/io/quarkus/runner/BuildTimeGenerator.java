/*
 * Reads compiled classes from the folder given as the first argument and writes two outputs back
 * into it. The first is the OpenAPI documents, built from an index of the application package
 * alone. The second is the CDI container, built by running ArC's BeanProcessor over a Jandex index
 * assembled by hand. That index is grown through index, which follows supertypes, annotations,
 * config property types and producer return types. It is seeded from the CDI annotation packages,
 * the application classes, fixed library beans, the qualifiers, supplier-key bean classes and
 * Config roots. Three registrars then add supplier, config-root and config-property beans, and
 * ArC's class transformations are written last.
 */
package io.quarkus.runner;

import java.io.IOException;
import java.io.InputStream;
import java.net.JarURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Supplier;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.enterprise.context.Dependent;
import javax.inject.Singleton;

import org.eclipse.microprofile.config.inject.ConfigProperty;
import org.jboss.jandex.AnnotationInstance;
import org.jboss.jandex.AnnotationTarget;
import org.jboss.jandex.ClassInfo;
import org.jboss.jandex.DotName;
import org.jboss.jandex.IndexView;
import org.jboss.jandex.Indexer;
import org.jboss.jandex.MethodInfo;
import org.jboss.jandex.Type;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;

import io.quarkus.arc.processor.BeanConfigurator;
import io.quarkus.arc.processor.BeanProcessor;
import io.quarkus.arc.processor.BeanRegistrar;
import io.quarkus.arc.processor.BytecodeTransformer;
import io.quarkus.arc.processor.InjectionPointInfo;
import io.quarkus.arc.processor.ResourceOutput;
import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.arc.runtime.ConfigBeanCreator;
import io.quarkus.gizmo.FieldDescriptor;
import io.quarkus.gizmo.MethodDescriptor;
import io.quarkus.gizmo.ResultHandle;
import io.quarkus.runtime.util.HashUtil;
import io.smallrye.config.SmallRyeConfigBuilder;
import io.smallrye.openapi.api.OpenApiConfigImpl;
import io.smallrye.openapi.runtime.OpenApiProcessor;
import io.smallrye.openapi.runtime.io.Format;
import io.smallrye.openapi.runtime.io.OpenApiSerializer;

/**
 * Build-time generator, run by the Maven build after compiling (process-classes), in place of the
 * Quarkus build: it writes the CDI container (ArC's ComponentsProvider and the bean classes) and
 * the OpenAPI document into target/classes. It needs arc-processor and smallrye-open-api, which
 * stay off the runtime class path.
 */
public final class BuildTimeGenerator {

    /**
     * Kept in slash form because it is resolved as a folder; it is converted to dots for the
     * application class predicate.
     */
    private static final String APPLICATION_PACKAGE = "org/kie/kogito/taskassigning/";
    private static final String STEPS = "io/quarkus/deployment/steps/";
    private static final DotName CONFIG_PROPERTY = DotName.createSimple(ConfigProperty.class.getName());
    /**
     * A key matches when it ends in an underscore followed by exactly 40 lowercase hex digits, the
     * hex length of a SHA-1. For example, a_b_C_ followed by such a hash has the prefix a_b_C.
     */
    private static final Pattern SUPPLIER_KEY = Pattern.compile("^(.+)_([0-9a-f]{40})$");

    // The library beans that the steps' handlers and listeners look up, and those these inject.
    private static final List<String> LIBRARY_BEANS = List.of(
            "io.quarkus.vertx.http.runtime.CurrentVertxRequest",
            "io.quarkus.security.runtime.SecurityIdentityAssociation",
            "io.quarkus.security.runtime.IdentityProviderManagerCreator",
            "io.quarkus.security.spi.runtime.AuthorizationController",
            "io.quarkus.vertx.http.runtime.security.HttpAuthenticator",
            "io.quarkus.vertx.http.runtime.security.HttpAuthorizer",
            "io.quarkus.vertx.http.runtime.security.PathMatchingHttpSecurityPolicy",
            "io.smallrye.health.SmallRyeHealthReporter",
            "io.smallrye.health.registry.LivenessHealthRegistry",
            "io.smallrye.health.registry.ReadinessHealthRegistry",
            "io.smallrye.health.registry.StartupHealthRegistry",
            "io.smallrye.health.registry.WellnessHealthRegistry",
            "io.quarkus.smallrye.health.runtime.QuarkusAsyncHealthCheckFactory",
            "io.quarkus.smallrye.health.runtime.ShutdownReadinessCheck",
            "io.quarkus.oidc.runtime.OidcAuthenticationMechanism",
            "io.quarkus.oidc.runtime.OidcIdentityProvider",
            "io.quarkus.oidc.runtime.DefaultTenantConfigResolver",
            "io.quarkus.smallrye.openapi.runtime.OpenApiDocumentService",
            "io.quarkus.jackson.runtime.ObjectMapperProducer",
            "io.quarkus.resteasy.common.runtime.jackson.QuarkusObjectMapperContextResolver",
            "org.optaplanner.quarkus.bean.DefaultOptaPlannerBeanProvider",
            "io.smallrye.config.inject.ConfigProducer",
            "io.quarkus.smallrye.context.runtime.SmallRyeContextPropagationProvider");

    // Qualifiers that a supplier key's hash may stand for.
    private static final List<String> SUPPLIER_QUALIFIERS = List.of(
            "io.quarkus.netty.MainEventLoopGroup",
            "io.quarkus.netty.BossEventLoopGroup",
            "io.quarkus.runtime.annotations.CommandLineArguments");

    private static final Map<String, String> BOXES = Map.of("boolean", "java.lang.Boolean", "byte", "java.lang.Byte",
            "short", "java.lang.Short", "int", "java.lang.Integer", "long", "java.lang.Long", "float", "java.lang.Float",
            "double", "java.lang.Double", "char", "java.lang.Character");

    /**
     * The class output folder. It is read for the application and step classes, and written with
     * the OpenAPI documents, ArC's classes and the transformed library classes.
     */
    private final Path classes;
    /**
     * The context class loader of the creating thread. It is used for every class and resource
     * lookup, so it must see the libraries.
     */
    private final ClassLoader loader = Thread.currentThread().getContextClassLoader();
    /**
     * One indexer collects every class for the container; complete is called on it once, after all
     * the seeds are added.
     */
    private final Indexer indexer = new Indexer();
    /**
     * Names already tried, including those whose class file was not found, so each class is read
     * at most once and cycles in the annotation or type graph end.
     */
    private final Set<String> indexed = new HashSet<>();

    private BuildTimeGenerator(Path classes) {
        this.classes = classes;
    }

    public static void main(String[] args) throws Exception {
        // Only the first argument is used.
        BuildTimeGenerator generator = new BuildTimeGenerator(Path.of(args[0]));
        // Runs before generateContainer; the two use separate indexers, so neither sees the
        // other's classes.
        generator.generateOpenApiDocument();
        generator.generateContainer();
    }

    /**
     * Returns sorted dotted names for the .class files under a folder of the output. Paths are
     * made relative to the output root, so each name keeps its full package: org/x/A.class becomes
     * org.x.A, with the 6 characters of .class cut off. A missing folder gives an empty list.
     */
    private List<String> classNames(String folder) throws IOException {
        Path root = classes.resolve(folder);
        if (!Files.isDirectory(root)) {
            return List.of();
        }
        try (Stream<Path> files = Files.walk(root)) {
            return files.map(classes::relativize).map(Path::toString).filter(name -> name.endsWith(".class"))
                    .map(name -> name.substring(0, name.length() - 6).replace('/', '.')).sorted().collect(Collectors.toList());
        }
    }

    /**
     * Indexes only the application classes, so the OpenAPI scan sees no library endpoints. It
     * serializes the model once for each Format value into META-INF, naming each file after the
     * format's text form.
     */
    private void generateOpenApiDocument() throws IOException {
        Indexer applicationIndexer = new Indexer();
        for (String name : classNames(APPLICATION_PACKAGE)) {
            try (InputStream in = Files.newInputStream(classes.resolve(name.replace('.', '/') + ".class"))) {
                applicationIndexer.index(in);
            }
        }
        // The settings come only from SmallRye Config's default sources.
        var config = new OpenApiConfigImpl(new SmallRyeConfigBuilder().addDefaultSources().build());
        var model = OpenApiProcessor.bootstrap(config, applicationIndexer.complete(), loader);
        // createDirectories also succeeds when META-INF already exists.
        Path folder = Files.createDirectories(classes.resolve("META-INF"));
        for (Format format : Format.values()) {
            Files.writeString(folder.resolve("quarkus-generated-openapi-doc." + format), OpenApiSerializer.serialize(model, format),
                    StandardCharsets.UTF_8);
        }
    }

    // A class that an earlier build transformed is in target/classes too: take the library's own
    // bytes, or a rebuild indexes the transformed class and loses its constructor injection.
    private URL original(String className) throws IOException {
        String path = className.replace('.', '/') + ".class";
        URL original = null;
        // Of all the copies on the class path, keeps the last one that is not a file URL, so a jar
        // copy wins over a directory copy. If every copy is a file URL, the first is kept. For
        // example, with target/classes first and a jar second, the jar URL wins.
        for (URL url : Collections.list(loader.getResources(path))) {
            if (original == null || !"file".equals(url.getProtocol())) {
                original = url;
            }
        }
        // Falls back to the system class loader when the context loader finds no copy; the result
        // is null when neither finds one.
        return original != null ? original : ClassLoader.getSystemResource(path);
    }

    // Indexes a class from its original bytes, then its supertypes and the annotations it uses,
    // so that ArC sees whole type closures and knows qualifiers and scopes.
    private void index(String className) throws IOException {
        // The class is marked as seen before the lookup, so a class that cannot be found is not
        // searched for again.
        if (!indexed.add(className)) {
            return;
        }
        URL original = original(className);
        if (original == null) {
            // A class with no class file is skipped without error, and the closure stops there.
            return;
        }
        ClassInfo info;
        try (InputStream in = original.openStream()) {
            info = indexer.index(in);
        }
        // superName is null only for java.lang.Object, which ends the upward walk.
        if (info.superName() != null) {
            index(info.superName().toString());
        }
        for (DotName name : info.interfaceNames()) {
            index(name.toString());
        }
        // The map covers annotations anywhere in the class, on members and parameters as well, so
        // all of their types are indexed.
        for (DotName name : info.annotations().keySet()) {
            index(name.toString());
        }
        // For @ConfigProperty on a field or a method parameter, the declared type is indexed so a
        // bean for it can be resolved. Other targets give null and are skipped.
        for (AnnotationInstance annotation : info.annotations().getOrDefault(CONFIG_PROPERTY, List.of())) {
            AnnotationTarget target = annotation.target();
            Type type = target.kind() == AnnotationTarget.Kind.FIELD ? target.asField().type()
                    : target.kind() == AnnotationTarget.Kind.METHOD_PARAMETER
                            ? target.asMethodParameter().method().parameters().get(target.asMethodParameter().position())
                            : null;
            // Primitive and array types have no class file of their own to index.
            if (type != null && type.kind() != Type.Kind.PRIMITIVE && type.kind() != Type.Kind.ARRAY) {
                index(type.name().toString());
            }
        }
        for (MethodInfo method : info.methods()) {
            // A producer's return type is indexed only when it is a class or a parameterized type,
            // and for a parameterized type only its raw class. Type variables, arrays and
            // primitives are left out.
            if (method.hasAnnotation(DotName.createSimple("javax.enterprise.inject.Produces"))
                    && (method.returnType().kind() == Type.Kind.CLASS || method.returnType().kind() == Type.Kind.PARAMETERIZED_TYPE)) {
                index(method.returnType().name().toString());
            }
        }
    }

    // The CDI and ArC annotations that ArC looks up in the index.
    private void indexPackage(String folder) throws IOException {
        // Every class path entry that contains this folder is searched, but only jar entries;
        // directory entries are skipped.
        for (URL url : Collections.list(loader.getResources(folder))) {
            if (!"jar".equals(url.getProtocol())) {
                continue;
            }
            // The jar stays open: it is shared with the URL connections that read its classes.
            JarFile jar = ((JarURLConnection) url.openConnection()).getJarFile();
            for (JarEntry entry : Collections.list(jar.entries())) {
                String name = entry.getName();
                // Takes only direct entries of the folder: a slash after the prefix means a
                // subfolder. For example, javax/enterprise/inject/spi/Bean.class is left out when
                // the folder is javax/enterprise/inject/.
                if (name.startsWith(folder) && name.endsWith(".class") && name.indexOf('/', folder.length()) < 0) {
                    index(name.substring(0, name.length() - 6).replace('/', '.'));
                }
            }
        }
    }

    /**
     * All seeds must be indexed before complete is called, because the index is built once and
     * handed to BeanProcessor.
     */
    private void generateContainer() throws Exception {
        for (String folder : List.of("javax/enterprise/inject/", "javax/enterprise/context/", "javax/enterprise/event/",
                "javax/inject/", "javax/interceptor/", "javax/annotation/", "io/quarkus/arc/")) {
            indexPackage(folder);
        }
        for (String name : classNames(APPLICATION_PACKAGE)) {
            index(name);
        }
        for (String name : LIBRARY_BEANS) {
            index(name);
        }
        for (String name : SUPPLIER_QUALIFIERS) {
            index(name);
        }
        // Each supplier bean class is indexed with its whole type closure, because
        // registerSupplierBeans adds every type in that closure to the bean.
        for (String key : supplierKeys()) {
            for (String type : typeClosure(beanClass(key))) {
                index(type);
            }
        }
        List<String> configRoots = new ArrayList<>();
        // Each public field of Config is a config root: its name is kept for registerConfigRoots
        // and its type is indexed. The class is loaded without initializing it, so no
        // configuration is read here.
        for (var field : Class.forName("io.quarkus.runtime.generated.Config", false, loader).getFields()) {
            configRoots.add(field.getName());
            index(field.getType().getName());
        }
        // From here on the index is fixed; anything indexed later would not reach BeanProcessor.
        IndexView index = indexer.complete();

        // ArC hands its bytecode transformations to this list during initialize, validate and
        // generateResources; they are applied only after generation has finished.
        List<BytecodeTransformer> transformers = new ArrayList<>();
        // The same index serves as both the bean archive and the application index. Service
        // provider files are written under META-INF/services, and every other resource goes under
        // the class root.
        BeanProcessor processor = BeanProcessor.builder()
                .setName("TaskAssigning")
                .setBeanArchiveIndex(index)
                .setApplicationIndex(index)
                .setApplicationClassPredicate(name -> name.toString().startsWith(APPLICATION_PACKAGE.replace('/', '.')))
                .setTransformUnproxyableClasses(true)
                .setOutput(resource -> resource.writeTo(resource.getType() == ResourceOutput.Resource.Type.SERVICE_PROVIDER
                        ? classes.resolve("META-INF/services").toFile() : classes.toFile()))
                .addBeanRegistrar(context -> registerSupplierBeans(context, index))
                .addBeanRegistrar(context -> registerConfigRoots(context, configRoots))
                .addBeanRegistrar(context -> registerConfigProperties(context, index))
                .build();
        processor.registerCustomContexts();
        processor.registerScopes();
        processor.registerBeans();
        // Called after registerBeans, so the by-type map covers the beans registered just before
        // it.
        processor.getBeanDeployment().initBeanByTypeMap();
        processor.registerSyntheticObservers();
        processor.initialize(transformers::add, Collections.emptyList());
        var validation = processor.validate(transformers::add);
        // processValidationErrors receives the validation result before generateResources writes
        // any output.
        processor.processValidationErrors(validation);
        processor.generateResources(null, new HashSet<>(), transformers::add, true);
        // The transformations are applied last, once every one of them has been collected.
        for (BytecodeTransformer transformer : transformers) {
            transform(transformer);
        }
    }

    // Applies ArC's transformation (for example a no-argument constructor that a client proxy
    // needs) to a library class, and writes the result into target/classes, ahead of the library.
    private void transform(BytecodeTransformer transformer) throws IOException {
        String internalName = transformer.getClassToTransform().replace('.', '/');
        byte[] bytes;
        // Reads through original, which prefers a jar copy over a file copy of the class.
        try (InputStream in = original(transformer.getClassToTransform()).openStream()) {
            bytes = in.readAllBytes();
        }
        ClassReader reader = new ClassReader(bytes);
        // COMPUTE_FRAMES makes ASM recompute the frames and maximum sizes. The common-superclass
        // lookup this needs goes through getClassLoader, which is overridden so that it loads
        // classes with the generator's loader.
        ClassWriter writer = new ClassWriter(reader, ClassWriter.COMPUTE_MAXS | ClassWriter.COMPUTE_FRAMES) {
            @Override
            protected ClassLoader getClassLoader() {
                return loader;
            }
        };
        // The transformer's visitor wraps the writer, so each event the reader sends passes
        // through the transformation before it is written.
        reader.accept(transformer.getVisitorFunction().apply(transformer.getClassToTransform(), writer), 0);
        // The class is written at its package path under the output folder, and any missing
        // folders are created first.
        Path target = classes.resolve(internalName + ".class");
        Files.createDirectories(target.getParent());
        Files.write(target, writer.toByteArray());
    }

    // One synthetic bean for each key that the SyntheticBeansProcessor steps put into
    // ArcRecorder.supplierMap, created from that entry. The key is the bean class with dots
    // replaced, then the SHA-1 of its qualifiers.
    private void registerSupplierBeans(BeanRegistrar.RegistrationContext context, IndexView index) {
        for (String key : supplierKeys()) {
            String beanClass = beanClass(key);
            BeanConfigurator<Object> bean = context.configure(DotName.createSimple(beanClass));
            // The qualifier hash is the text after the last underscore in the key.
            AnnotationInstance qualifier = qualifier(key.substring(key.lastIndexOf('_') + 1));
            if (qualifier != null) {
                bean.addQualifier(qualifier);
            }
            if (beanClass.equals(Object.class.getName())) {
                // The command line arguments: an Object bean class with the type String[].
                bean.types(Type.create(DotName.createSimple("[Ljava.lang.String;"), Type.Kind.ARRAY));
            } else {
                for (String type : typeClosure(beanClass)) {
                    bean.addType(DotName.createSimple(type));
                }
            }
            // The OpenAPI security filter may be null, which only a dependent bean may be.
            bean.scope(beanClass.equals("org.eclipse.microprofile.openapi.OASFilter") ? Dependent.class : Singleton.class);
            // Marked unremovable so ArC keeps the bean even when no injection point in the index
            // uses it.
            bean.unremovable();
            // The creator reads the static ArcRecorder.supplierMap when an instance is created,
            // gets the Supplier stored under this key and returns that supplier's get result.
            bean.creator(method -> {
                ResultHandle map = method.readStaticField(FieldDescriptor.of(ArcRecorder.class, "supplierMap", Map.class));
                ResultHandle supplier = method.invokeInterfaceMethod(
                        MethodDescriptor.ofMethod(Map.class, "get", Object.class, Object.class), map, method.load(key));
                method.returnValue(method.invokeInterfaceMethod(MethodDescriptor.ofMethod(Supplier.class, "get", Object.class),
                        supplier));
            });
            bean.done();
        }
    }

    /**
     * Drops the hash suffix and turns the remaining underscores into dots: a_b_C_ followed by the
     * hash gives a.b.C.
     */
    private static String beanClass(String supplierKey) {
        return supplierKey.substring(0, supplierKey.lastIndexOf('_')).replace('_', '.');
    }

    /**
     * A hash equal to sha1 of "[]" means an empty qualifier list, so there is no qualifier. Any
     * other hash is compared with the sha1 of each candidate's text inside brackets. A hash that
     * matches no candidate stops the build.
     */
    private AnnotationInstance qualifier(String hash) {
        if (hash.equals(HashUtil.sha1("[]"))) {
            return null;
        }
        for (String name : SUPPLIER_QUALIFIERS) {
            // Each candidate is built with no target and no values, since only its text enters the
            // hash.
            AnnotationInstance qualifier = AnnotationInstance.create(DotName.createSimple(name), null, List.of());
            if (hash.equals(HashUtil.sha1("[" + qualifier + "]"))) {
                return qualifier;
            }
        }
        throw new IllegalStateException("No known qualifier has the hash " + hash);
    }

    /**
     * Collects the keys by scanning the bytecode of each SyntheticBeansProcessor step class for
     * LDC string constants that match SUPPLIER_KEY. The LinkedHashSet keeps first-seen order and
     * drops duplicates. The method is called from both generateContainer and
     * registerSupplierBeans, and it rescans the classes each time.
     */
    private Set<String> supplierKeys() {
        Set<String> keys = new LinkedHashSet<>();
        try {
            for (String name : classNames(STEPS)) {
                if (!name.contains("SyntheticBeansProcessor$")) {
                    continue;
                }
                new ClassReader(Files.readAllBytes(classes.resolve(name.replace('.', '/') + ".class"))).accept(
                        new ClassVisitor(Opcodes.ASM9) {
                            @Override
                            public MethodVisitor visitMethod(int access, String methodName, String descriptor, String signature,
                                    String[] exceptions) {
                                return new MethodVisitor(Opcodes.ASM9) {
                                    @Override
                                    public void visitLdcInsn(Object value) {
                                        if (value instanceof String && SUPPLIER_KEY.matcher((String) value).matches()) {
                                            keys.add((String) value);
                                        }
                                    }
                                };
                            }
                        }, 0);
            }
        } catch (IOException e) {
            // Wrapped because neither generateContainer's loop nor the registrar lambda handles
            // IOException from here.
            throw new IllegalStateException(e);
        }
        return keys;
    }

    /**
     * Loads the class without initializing it and returns its own name, its superclasses and all
     * its interfaces, without duplicates, in the order first reached. A missing class stops the
     * build.
     */
    private Set<String> typeClosure(String className) {
        Set<String> types = new LinkedHashSet<>();
        try {
            addTypes(Class.forName(className, false, loader), types);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        return types;
    }

    /**
     * Depth first, superclass before interfaces. getSuperclass returns null for Object and for
     * interfaces, which ends that branch, and a name already in the set stops a shared interface
     * from being walked twice.
     */
    private static void addTypes(Class<?> type, Set<String> types) {
        if (type == null || !types.add(type.getName())) {
            return;
        }
        addTypes(type.getSuperclass(), types);
        for (Class<?> anInterface : type.getInterfaces()) {
            addTypes(anInterface, types);
        }
    }

    // Every root in Config is a singleton bean that reads the root's static field.
    private static void registerConfigRoots(BeanRegistrar.RegistrationContext context, List<String> fields) {
        try {
            Class<?> config = Class.forName("io.quarkus.runtime.generated.Config", false, Thread.currentThread().getContextClassLoader());
            for (String field : fields) {
                Class<?> type = config.getField(field).getType();
                // The bean's only type is the field's class, not its supertypes, and its creator
                // returns the static field's value.
                context.configure(type).types(type).scope(Singleton.class).unremovable()
                        .creator(method -> method.returnValue(method.readStaticField(FieldDescriptor.of(config, field, type))))
                        .done();
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    // Each @ConfigProperty injection point whose type ConfigProducer does not produce gets a bean
    // created by ArC's ConfigBeanCreator, as Quarkus registers them.
    private static void registerConfigProperties(BeanRegistrar.RegistrationContext context, IndexView index) {
        // Types returned by ConfigProducer's @Produces methods are left to ConfigProducer, so no
        // second bean is registered for them.
        Set<DotName> produced = new HashSet<>();
        for (MethodInfo method : index.getClassByName(DotName.createSimple("io.smallrye.config.inject.ConfigProducer")).methods()) {
            if (method.hasAnnotation(DotName.createSimple("javax.enterprise.inject.Produces"))) {
                produced.add(method.returnType().name());
            }
        }
        // Deduplicates by type, so many injection points of one type produce a single bean.
        Set<Type> types = new HashSet<>();
        for (InjectionPointInfo injectionPoint : context.getInjectionPoints()) {
            if (injectionPoint.getRequiredQualifier(CONFIG_PROPERTY) == null) {
                continue;
            }
            Type type = injectionPoint.getRequiredType();
            // An int injection point becomes java.lang.Integer. If there is also an Integer
            // injection point, types.add rejects the second, so only one bean is made, unless
            // ConfigProducer already produces Integer.
            if (type.kind() == Type.Kind.PRIMITIVE) {
                type = Type.create(DotName.createSimple(BOXES.get(type.name().toString())), Type.Kind.CLASS);
            }
            if (!produced.contains(type.name()) && types.add(type)) {
                // The bean carries the @ConfigProperty qualifier and passes the required type's
                // name as the requiredType parameter.
                context.configure(type.name()).types(type).addQualifier(CONFIG_PROPERTY).param("requiredType", type.name().toString())
                        .creator(ConfigBeanCreator.class).unremovable().done();
            }
        }
    }
}
