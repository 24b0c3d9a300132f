/*
 * Stand-in for the platform's versioned repository: a repository whose
 * items are versioned. The in-memory repository here is not versioned; the
 * module only asks whether a repository is one.
 */
package atg.adapter.version;

import atg.adapter.gsa.GSARepository;

public class VersionRepository extends GSARepository {
}
