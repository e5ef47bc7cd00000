// Stand-in for the game's ResourceManager: only the members this mod calls. Serves the server data
// (data/<namespace>/<path>) from the class path; listing reads class-path folders.
package net.minecraft.server.packs.resources;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.Map;
import java.util.Optional;
import java.util.TreeMap;
import java.util.function.Predicate;
import java.util.stream.Stream;

import net.minecraft.resources.Identifier;

public final class ResourceManager {
    private static ClassLoader loader() {
        return ResourceManager.class.getClassLoader();
    }

    public Optional<Resource> getResource(Identifier id) {
        return Optional.ofNullable(loader().getResource("data/" + id.getNamespace() + "/" + id.getPath())).map(Resource::new);
    }

    public InputStream open(Identifier id) throws IOException {
        return getResource(id).orElseThrow(() -> new FileNotFoundException(id.toString())).open();
    }

    public Map<Identifier, Resource> listResources(String path, Predicate<Identifier> filter) {
        // Sorted by the "namespace:path" text, so by namespace first; the game's map sorts by path
        // first.
        Map<Identifier, Resource> found = new TreeMap<>(java.util.Comparator.comparing(Identifier::toString));
        try {
            for (URL root : Collections.list(loader().getResources("data"))) {
                // Entries inside jars are never listed, though getResource still finds them; the
                // game lists every pack.
                if (!"file".equals(root.getProtocol())) {
                    continue;
                }
                Path data = Path.of(root.toURI());
                try (Stream<Path> namespaces = Files.list(data)) {
                    for (Path namespace : namespaces.toList()) {
                        Path folder = namespace.resolve(path);
                        if (!Files.isDirectory(folder)) {
                            continue;
                        }
                        try (Stream<Path> files = Files.walk(folder)) {
                            for (Path file : files.filter(Files::isRegularFile).toList()) {
                                Identifier id = Identifier.fromNamespaceAndPath(namespace.getFileName().toString(),
                                        namespace.relativize(file).toString().replace('\\', '/'));
                                if (filter.test(id)) {
                                    found.put(id, new Resource(file.toUri().toURL()));
                                }
                            }
                        }
                    }
                }
            }
        } catch (IOException exception) {
            throw new UncheckedIOException(exception);
        } catch (URISyntaxException exception) {
            throw new IllegalStateException(exception);
        }
        return found;
    }
}
