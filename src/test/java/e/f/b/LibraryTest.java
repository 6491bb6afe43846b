/*
 * Checks how the stub runtime gathers the library versions declared into a set and joins them into
 * a user-agent string. Also checks the Kotlin version value and the collection-to-array helpers,
 * including collections whose size() disagrees with their iterator.
 */
package e.f.b;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;

import com.google.firebase.components.s;

import kotlin.KotlinVersion;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.AbstractCollection;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LibraryTest {
	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void libraryVersionsAreFixedOrDerivedFromTheContext() {
		// The runtime adds the Context as a component itself, which is what a version computed
		// from the Context needs.
		s runtime = new s(context, h.a("fixed", "1.0"), h.b("derived", Context::getPackageName));
		// The runtime collects set values into a LinkedHashSet in declaration order, so the array
		// indexes follow the order the versions are passed in.
		g[] versions = runtime.a(g.class).toArray(new g[0]);
		assertEquals("fixed", versions[0].b());
		assertEquals("1.0", versions[0].c());
		assertEquals("derived", versions[1].b());
		assertEquals("com.daldavio.my_courses", versions[1].c());
	}

	@Test
	public void userAgentJoinsTheLibraryVersions() {
		s runtime = new s(context, d_2.b(), h.a("fixed", "1.0"), h.b("derived", Context::getPackageName));
		// The expected string is each name/version pair, in declaration order, separated by single
		// spaces.
		assertEquals("fixed/1.0 derived/com.daldavio.my_courses", runtime.get(i.class).a());
	}

	@Test
	public void kotlinVersionIsTheRuntimes() {
		// The expected value comes from the Kotlin standard library on the test classpath.
		assertEquals(KotlinVersion.CURRENT.toString(), f_2.a());
	}

	@Test
	public void toArrayCopiesIntoANewArrayOrTheCallersOne() {
		List<String> list = Arrays.asList("a", "b");
		// Without a target array, a new Object array is returned.
		assertArrayEquals(new Object[] {"a", "b"}, CollectionToArrayKt.toArray(list));
		String[] target = {"x", "x", "x"};
		// A target with room is filled and returned itself; the slot after the last element is set
		// to null and later slots stay as they were.
		assertSame(target, CollectionToArrayKt.toArray(list, target));
		assertArrayEquals(new String[] {"a", "b", null}, target);
		// A target that is too small is replaced by a new array of the same type, sized to the
		// elements.
		assertArrayEquals(new String[] {"a", "b"}, CollectionToArrayKt.toArray(list, new String[1]));
	}

	@Test
	public void toArrayFollowsACollectionThatGrowsOrShrinksWhileRead() {
		// size() claims 2, but the result has as many elements as the iterator gives: 3 here, and
		// 1 in the next case.
		assertArrayEquals(new Object[] {"a", "b", "c"}, CollectionToArrayKt.toArray(sized(2, "a", "b", "c")));
		assertArrayEquals(new Object[] {"a"}, CollectionToArrayKt.toArray(sized(2, "a")));
		assertArrayEquals(new String[] {"a", "b", "c"}, CollectionToArrayKt.toArray(sized(2, "a", "b", "c"), new String[0]));
		assertArrayEquals(new String[] {"a"}, CollectionToArrayKt.toArray(sized(2, "a"), new String[0]));
	}

	/** A collection whose size() says otherwise than its iterator. */
	private static Collection<String> sized(int size, String... elements) {
		// Only iterator and size are overridden, so the two answers can disagree.
		return new AbstractCollection<String>() {
			@Override
			public Iterator<String> iterator() {
				return Arrays.asList(elements).iterator();
			}

			@Override
			public int size() {
				return size;
			}
		};
	}
}
