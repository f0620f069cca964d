/*
 * Assembles an OptaPlanner solver configuration for the task-assigning model and hands it to
 * OptaPlannerRecorder at startup. Ten member-accessor instances and one solution cloner are each
 * wrapped in a RuntimeValue and stored under proxykey78 to proxykey88, and a Drools initializer is
 * stored under proxykey89. The score director, the entity list and two phases are then built into
 * a SolverConfig, and the stored values are read back into two maps keyed by class name. All of
 * this goes to solverConfigSupplier, and a default SolverManagerConfig goes through the recorder
 * last. Any failure, including a missing class, is rethrown unchecked.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import org.kie.kogito.taskassigning.core.model.ChainElement$OptaPlanner$MemberAccessor$Field$nextElement;
import org.kie.kogito.taskassigning.core.model.IdentifiableElement$OptaPlanner$MemberAccessor$Method$id;
import org.kie.kogito.taskassigning.core.model.TaskAssigningSolution$OptaPlanner$MemberAccessor$Field$score;
import org.kie.kogito.taskassigning.core.model.TaskAssigningSolution$OptaPlanner$MemberAccessor$Field$taskAssignmentList;
import org.kie.kogito.taskassigning.core.model.TaskAssigningSolution$OptaPlanner$MemberAccessor$Field$userList;
import org.kie.kogito.taskassigning.core.model.TaskAssigningSolution$OptaPlanner$SolutionCloner;
import org.kie.kogito.taskassigning.core.model.TaskAssignment$OptaPlanner$MemberAccessor$Field$endTimeInMinutes;
import org.kie.kogito.taskassigning.core.model.TaskAssignment$OptaPlanner$MemberAccessor$Field$pinned;
import org.kie.kogito.taskassigning.core.model.TaskAssignment$OptaPlanner$MemberAccessor$Field$previousElement;
import org.kie.kogito.taskassigning.core.model.TaskAssignment$OptaPlanner$MemberAccessor$Field$startTimeInMinutes;
import org.kie.kogito.taskassigning.core.model.TaskAssignment$OptaPlanner$MemberAccessor$Field$user;
import org.optaplanner.core.api.domain.common.DomainAccessType;
import org.optaplanner.core.config.constructionheuristic.ConstructionHeuristicPhaseConfig;
import org.optaplanner.core.config.heuristic.selector.move.generic.ChangeMoveSelectorConfig;
import org.optaplanner.core.config.localsearch.LocalSearchPhaseConfig;
import org.optaplanner.core.config.score.director.ScoreDirectorFactoryConfig;
import org.optaplanner.core.config.solver.SolverConfig;
import org.optaplanner.core.config.solver.SolverManagerConfig;
import org.optaplanner.core.config.solver.termination.TerminationConfig;
import org.optaplanner.quarkus.OptaPlannerRecorder;
import org.optaplanner.quarkus.gizmo.OptaPlannerDroolsInitializer$Implementation;

public class OptaPlannerProcessor$recordAndRegisterBeans1849356773 implements StartupTask {

    public OptaPlannerProcessor$recordAndRegisterBeans1849356773() {
    }

    @Override
    public void deploy(StartupContext context) {
        // The step name is set on the context before deploy_0 runs, so it is already in place
        // while any of the work below executes.
        context.setCurrentBuildStepName("OptaPlannerProcessor.recordAndRegisterBeans");
        // Slot 0 and slots 2 through 25 are written below, so the array needs exactly 26 entries.
        deploy_0(context, new Object[26]);
    }

    /**
     * Partial results live in the slots array. Several values are written to one slot and then
     * copied to the next (2 to 3, 4 to 5, 6 to 7 and so on), and later code reads the copy, so
     * both indices refer to the same object.
     */
    public void deploy_0(StartupContext context, Object[] slots) {
        try {
            // The recorder sits in slot 0 and is reached only through that slot, for the two
            // recorder calls near the end.
            slots[0] = new OptaPlannerRecorder();
            // Each accessor is wrapped and stored in the context right away. The maps built
            // further down read them back by these same keys, so a key changed here must be
            // changed there too.
            RuntimeValue pinnedAccessor = new RuntimeValue(new TaskAssignment$OptaPlanner$MemberAccessor$Field$pinned());
            context.putValue("proxykey78", pinnedAccessor);
            RuntimeValue scoreAccessor = new RuntimeValue(
                    new TaskAssigningSolution$OptaPlanner$MemberAccessor$Field$score());
            context.putValue("proxykey79", scoreAccessor);
            RuntimeValue taskAssignmentListAccessor = new RuntimeValue(new TaskAssigningSolution$OptaPlanner$MemberAccessor$Field$taskAssignmentList());
            context.putValue("proxykey80", taskAssignmentListAccessor);
            RuntimeValue previousElementAccessor = new RuntimeValue(
                    new TaskAssignment$OptaPlanner$MemberAccessor$Field$previousElement());
            context.putValue("proxykey81", previousElementAccessor);
            RuntimeValue userListAccessor = new RuntimeValue(new TaskAssigningSolution$OptaPlanner$MemberAccessor$Field$userList());
            context.putValue("proxykey82", userListAccessor);
            RuntimeValue idAccessor = new RuntimeValue(
                    new IdentifiableElement$OptaPlanner$MemberAccessor$Method$id());
            context.putValue("proxykey83", idAccessor);
            RuntimeValue startTimeInMinutesAccessor = new RuntimeValue(
                    new TaskAssignment$OptaPlanner$MemberAccessor$Field$startTimeInMinutes());
            context.putValue("proxykey84", startTimeInMinutesAccessor);
            RuntimeValue nextElementAccessor = new RuntimeValue(
                    new ChainElement$OptaPlanner$MemberAccessor$Field$nextElement());
            context.putValue("proxykey85", nextElementAccessor);
            RuntimeValue userAccessor = new RuntimeValue(new TaskAssignment$OptaPlanner$MemberAccessor$Field$user());
            context.putValue("proxykey86", userAccessor);
            RuntimeValue endTimeInMinutesAccessor = new RuntimeValue(
                    new TaskAssignment$OptaPlanner$MemberAccessor$Field$endTimeInMinutes());
            context.putValue("proxykey87", endTimeInMinutesAccessor);
            // The cloner goes into its own map in slots[22], separate from the accessor map. The
            // Drools initializer goes to solverConfigSupplier directly rather than through a map.
            RuntimeValue solutionCloner = new RuntimeValue(
                    new TaskAssigningSolution$OptaPlanner$SolutionCloner());
            context.putValue("proxykey88", solutionCloner);
            RuntimeValue droolsInitializer = new RuntimeValue(
                    new OptaPlannerDroolsInitializer$Implementation());
            context.putValue("proxykey89", droolsInitializer);
            // The solution class, daemon mode, GIZMO access and AUTO move thread count are set on
            // this config once its parts exist.
            slots[18] = new SolverConfig();
            // The constraint provider is loaded by name through the current thread's context class
            // loader, with class initialization on. If the class is absent, ClassNotFoundException
            // reaches the catch block and is rethrown as it is.
            slots[2] = new ScoreDirectorFactoryConfig();
            ((ScoreDirectorFactoryConfig) slots[2]).setConstraintProviderClass(
                    (Class) Class.forName("org.kie.kogito.taskassigning.core.model.solver.DefaultTaskAssigningConstraintProvider",
                            true, Thread.currentThread().getContextClassLoader()));
            slots[3] = ((ScoreDirectorFactoryConfig) slots[2]);
            // The capacity of 2 matches the two entity classes added next; the list reaches
            // setEntityClassList through slots[5].
            slots[4] = new ArrayList(2);
            ((Collection) (List) slots[4]).add(
                    (Class) Class.forName("org.kie.kogito.taskassigning.core.model.ChainElement", true,
                            Thread.currentThread().getContextClassLoader()));
            ((Collection) (List) slots[4]).add(
                    (Class) Class.forName("org.kie.kogito.taskassigning.core.model.TaskAssignment", true,
                            Thread.currentThread().getContextClassLoader()));
            slots[5] = ((List) slots[4]);
            // The phase list is filled only after both phases are fully configured. The
            // construction heuristic is added before local search, and OptaPlanner runs phases in
            // list order.
            slots[16] = new ArrayList(2);
            slots[10] = new ConstructionHeuristicPhaseConfig();
            slots[8] = new ArrayList(1);
            // The construction heuristic's only move selector is a change move selector restricted
            // by the named filter class; slots[8] has capacity 1 for it.
            slots[6] = new ChangeMoveSelectorConfig();
            ((ChangeMoveSelectorConfig) slots[6]).setFilterClass(
                    (Class) Class.forName(
                            "org.kie.kogito.taskassigning.core.model.solver.filter.TaskByGroupAndSkillsChangeMoveFilter", true,
                            Thread.currentThread().getContextClassLoader()));
            slots[7] = ((ChangeMoveSelectorConfig) slots[6]);
            ((Collection) (List) slots[8]).add(
                    (ChangeMoveSelectorConfig) slots[7]);
            slots[9] = ((List) slots[8]);
            ((ConstructionHeuristicPhaseConfig) slots[10]).setMoveSelectorConfigList(
                    (List) slots[9]);
            slots[11] = ((ConstructionHeuristicPhaseConfig) slots[10]);
            slots[14] = new LocalSearchPhaseConfig();
            // Duration.parse reads the ISO-8601 text PT2M as two minutes. This becomes the
            // unimproved-time limit of the local search phase alone; no termination config is set
            // on the SolverConfig here.
            slots[12] = new TerminationConfig();
            ((TerminationConfig) slots[12]).setUnimprovedSpentLimit(Duration.parse("PT2M"));
            slots[13] = ((TerminationConfig) slots[12]);
            ((LocalSearchPhaseConfig) slots[14]).setTerminationConfig(
                    (TerminationConfig) slots[13]);
            slots[15] = ((LocalSearchPhaseConfig) slots[14]);
            ((Collection) (List) slots[16]).add(
                    (ConstructionHeuristicPhaseConfig) slots[11]);
            ((Collection) (List) slots[16]).add(
                    (LocalSearchPhaseConfig) slots[15]);
            // slots[17] is the complete phase list. It and the entity list in slots[5] must exist
            // before the SolverConfig setters below, which take them from those slots.
            slots[17] = ((List) slots[16]);
            ((SolverConfig) slots[18]).setSolutionClass(
                    (Class) Class.forName("org.kie.kogito.taskassigning.core.model.TaskAssigningSolution", true,
                            Thread.currentThread().getContextClassLoader()));
            ((SolverConfig) slots[18]).setDaemon(true);
            ((SolverConfig) slots[18]).setDomainAccessType(
                    DomainAccessType.GIZMO);
            ((SolverConfig) slots[18]).setScoreDirectorFactoryConfig(
                    (ScoreDirectorFactoryConfig) slots[3]);
            ((SolverConfig) slots[18]).setEntityClassList((List) slots[5]);
            ((SolverConfig) slots[18]).setPhaseConfigList((List) slots[17]);
            ((SolverConfig) slots[18]).setMoveThreadCount("AUTO");
            slots[19] = ((SolverConfig) slots[18]);
            // Maps each accessor's fully qualified class name to the RuntimeValue stored earlier.
            // The string keys must stay in step with the accessor classes instantiated above,
            // since nothing here checks that they match.
            slots[20] = new HashMap();
            ((HashMap) slots[20]).put("org.kie.kogito.taskassigning.core.model.TaskAssignment$OptaPlanner$MemberAccessor$Field$pinned",
                    context.getValue("proxykey78"));
            ((HashMap) slots[20]).put(
                    "org.kie.kogito.taskassigning.core.model.TaskAssigningSolution$OptaPlanner$MemberAccessor$Field$score",
                    context.getValue("proxykey79"));
            ((HashMap) slots[20]).put(
                    "org.kie.kogito.taskassigning.core.model.TaskAssigningSolution$OptaPlanner$MemberAccessor$Field$taskAssignmentList",
                    context.getValue("proxykey80"));
            ((HashMap) slots[20]).put(
                    "org.kie.kogito.taskassigning.core.model.TaskAssignment$OptaPlanner$MemberAccessor$Field$previousElement",
                    context.getValue("proxykey81"));
            ((HashMap) slots[20]).put(
                    "org.kie.kogito.taskassigning.core.model.TaskAssigningSolution$OptaPlanner$MemberAccessor$Field$userList",
                    context.getValue("proxykey82"));
            ((HashMap) slots[20]).put(
                    "org.kie.kogito.taskassigning.core.model.IdentifiableElement$OptaPlanner$MemberAccessor$Method$id",
                    context.getValue("proxykey83"));
            ((HashMap) slots[20]).put(
                    "org.kie.kogito.taskassigning.core.model.TaskAssignment$OptaPlanner$MemberAccessor$Field$startTimeInMinutes",
                    context.getValue("proxykey84"));
            ((HashMap) slots[20]).put(
                    "org.kie.kogito.taskassigning.core.model.ChainElement$OptaPlanner$MemberAccessor$Field$nextElement",
                    context.getValue("proxykey85"));
            ((HashMap) slots[20]).put("org.kie.kogito.taskassigning.core.model.TaskAssignment$OptaPlanner$MemberAccessor$Field$user",
                    context.getValue("proxykey86"));
            ((HashMap) slots[20]).put(
                    "org.kie.kogito.taskassigning.core.model.TaskAssignment$OptaPlanner$MemberAccessor$Field$endTimeInMinutes",
                    context.getValue("proxykey87"));
            slots[21] = ((HashMap) slots[20]);
            // This map holds only the solution cloner, keyed the same way by its fully qualified
            // class name.
            slots[22] = new HashMap();
            ((HashMap) slots[22]).put("org.kie.kogito.taskassigning.core.model.TaskAssigningSolution$OptaPlanner$SolutionCloner",
                    context.getValue("proxykey88"));
            slots[23] = ((HashMap) slots[22]);
            // Passes the finished config, the accessor map, the cloner map and the Drools
            // initializer RuntimeValue to the recorder; whatever it returns is stored under
            // proxykey91.
            Object solverConfigSupplier = ((OptaPlannerRecorder) slots[0]).solverConfigSupplier(((SolverConfig) slots[19]),
                    ((HashMap) slots[21]), ((HashMap) slots[23]), ((RuntimeValue) context
                            .getValue("proxykey89")));
            context.putValue("proxykey91", solverConfigSupplier);
            // A SolverManagerConfig with nothing set on it here goes through the recorder, and the
            // result is stored under proxykey92.
            slots[24] = new SolverManagerConfig();
            slots[25] = ((SolverManagerConfig) slots[24]);
            Object solverManagerConfig = ((OptaPlannerRecorder) slots[0])
                    .solverManagerConfig((SolverManagerConfig) slots[25]);
            context.putValue("proxykey92", solverManagerConfig);
        } catch (Throwable thrown) {
            // This is written as a throw so the compiler sees the catch block end here; at run
            // time, rethrow itself throws before it can return.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable unchecked, so checked exceptions pass through unwrapped.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so it never fails and the original throwable is
        // thrown as it is. Callers infer T as RuntimeException, which is why deploy_0 needs no
        // throws clause.
        throw (T) thrown;
    }
}
