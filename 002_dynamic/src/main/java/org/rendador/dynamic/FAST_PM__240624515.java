/*
 * Runs one fixed, straight-line sequence of emulated steps against a Processor in protected mode.
 * An ADD helper combines the loaded ESP with the immediate 8, then six stack pops and a return
 * read follow through the SS segment. Every intermediate value lives in locals. The processor's
 * registers, flags and eip are written only at a commit point: either the handler of the step that
 * faulted, or the tail after the return read succeeds. The popped values land, in order, in EBP,
 * EDI, ESI, EDX, ECX and EBX, and the size methods report fixed values that match the eip advances
 * and step count in execute.
 */
package org.rendador.dynamic;

/**
 * Overrides four methods of ProtectedModeTemplateBlock and declares no fields, so all state for a
 * run is held in execute's locals and in the Processor passed in.
 */
public class FAST_PM__240624515 extends org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock {

    /**
     * Reads ESP and SS once on entry and threads the stack pointer through each step as a new
     * local rather than updating cpu.esp. It returns t_Variable_Length on every path. A
     * ProcessorException from any of the seven guarded reads is caught, turned into a partial
     * commit and passed to cpu.handleProtectedModeException instead of propagating. Exceptions
     * thrown anywhere else, including from that handler call itself, leave this method uncaught.
     */
    public int execute(org.rendador.emulator.processor.Processor cpu) {
        // Returned unchanged from every exit, fault or not; its value 8 equals getX86Count and the
        // number of steps in this method (one ADD, six pops, one return read).
        int t_Variable_Length = 8;
        // SS is captured once, so all six pops and the return read use the same Segment reference
        // even if cpu.ss is reassigned while the block runs.
        org.rendador.emulator.processor.Segment t_ss = cpu.ss;
        // ESP is read from the processor only here; this original value also feeds reg2 in every
        // commit path, so the flag helpers see the pre-ADD stack pointer as well as the sum.
        int reg0_nef_LOAD0_ESP_esp = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(cpu.esp);
        // The immediate 8 passes through a LOAD helper, and this same reg1 value is reused by the
        // ADD and by every flag computation.
        int reg1_nef_LOAD1_ID_immediate = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(8);
        int reg0_nef_ADD_reg0_reg1 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_ESP_esp, reg1_nef_LOAD1_ID_immediate);
        // Only a local holds the ADD result; cpu.esp is not touched, so the first pop reads at the
        // new value while the processor still shows the old ESP until a commit.
        int esp_nef_STORE0_ESP_reg0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.esp_nef_STORE0_ESP_reg0(reg0_nef_ADD_reg0_reg1);

        // On a fault, each handler commits the state reached so far, advances eip and hands the exception on
        int reg0_hef_POP_O32_A32_ss_esp_value;
        // Guarded read of the first pop's value; the matching ESP advance is computed by a
        // separate helper only after this read returns, so a fault here leaves the stack pointer
        // at the ADD result.
        try {
            reg0_hef_POP_O32_A32_ss_esp_value = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(t_ss, esp_nef_STORE0_ESP_reg0);
        } catch (org.rendador.emulator.processor.ProcessorException e) {
            // Flag values are computed only inside commit paths, never on the way through, so each
            // run computes them once, at whichever exit it takes.
            int reg2_nef_ADD_reg0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(reg0_nef_LOAD0_ESP_esp);
            // Carry takes the immediate and reg2 but not the sum, while parity, zero and sign take
            // only the sum; auxiliary carry and overflow take all three.
            boolean cflag_nef_ADD_O32_FLAGS_reg1_reg2 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(reg1_nef_LOAD1_ID_immediate, reg2_nef_ADD_reg0);
            boolean pflag_nef_ADD_O32_FLAGS_reg0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(reg0_nef_ADD_reg0_reg1);
            boolean aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(reg0_nef_ADD_reg0_reg1, reg1_nef_LOAD1_ID_immediate, reg2_nef_ADD_reg0);
            boolean zflag_nef_ADD_O32_FLAGS_reg0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(reg0_nef_ADD_reg0_reg1);
            boolean sflag_nef_ADD_O32_FLAGS_reg0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(reg0_nef_ADD_reg0_reg1);
            // Overflow is computed inline while the other five flags come from locals; the setter
            // order is the same in every commit path.
            cpu.setOverflowFlag(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(reg0_nef_ADD_reg0_reg1, reg1_nef_LOAD1_ID_immediate, reg2_nef_ADD_reg0));
            cpu.setSignFlag(sflag_nef_ADD_O32_FLAGS_reg0);
            cpu.setZeroFlag(zflag_nef_ADD_O32_FLAGS_reg0);
            cpu.setAuxiliaryCarryFlag(aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
            cpu.setParityFlag(pflag_nef_ADD_O32_FLAGS_reg0);
            cpu.setCarryFlag(cflag_nef_ADD_O32_FLAGS_reg1_reg2);
            // ESP is committed at the ADD result, not past the faulting pop, because the failed
            // read produced no value and its advance was never computed.
            cpu.esp = esp_nef_STORE0_ESP_reg0;
            // Advances eip by 3, the position tag of the first six entries in getPositions; with
            // eip 0x2000 on entry, a fault in the first pop leaves eip at 0x2003.
            cpu.eip += 3;
            // Called only after every register, flag and eip write above, so the exception
            // handling sees the partial state; moving it before the writes would hand it the
            // processor as it was on entry.
            cpu.handleProtectedModeException(e);
            // Even on a fault the method returns the full count 8 rather than the number of steps
            // completed.
            return t_Variable_Length;
        }
        // Computes ESP after the first pop by feeding the same SS and stack pointer to a second
        // POP helper, separate from the value read; the result is the base for the next pop.
        int esp_nef_STORE1_ESP_reg1 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(t_ss, esp_nef_STORE0_ESP_reg0));

        // Second pop, guarded like the first; from here each handler also commits the values
        // already popped.
        int reg0_hef_POP_O32_A32_ss_esp1_value;
        try {
            reg0_hef_POP_O32_A32_ss_esp1_value = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(t_ss, esp_nef_STORE1_ESP_reg1);
        } catch (org.rendador.emulator.processor.ProcessorException e) {
            // The first popped value is stored into EBP; every later handler and the tail repeat
            // this same mapping.
            int ebp_nef_STORE0_EBP_reg0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(reg0_hef_POP_O32_A32_ss_esp_value);
            // reg2 is rebuilt in each handler from the same original ESP, so every commit path
            // sets identical flag values wherever the fault happened.
            int reg2_nef_ADD_reg0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(reg0_nef_LOAD0_ESP_esp);
            boolean cflag_nef_ADD_O32_FLAGS_reg1_reg2 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(reg1_nef_LOAD1_ID_immediate, reg2_nef_ADD_reg0);
            boolean pflag_nef_ADD_O32_FLAGS_reg0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(reg0_nef_ADD_reg0_reg1);
            boolean aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(reg0_nef_ADD_reg0_reg1, reg1_nef_LOAD1_ID_immediate, reg2_nef_ADD_reg0);
            boolean zflag_nef_ADD_O32_FLAGS_reg0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(reg0_nef_ADD_reg0_reg1);
            boolean sflag_nef_ADD_O32_FLAGS_reg0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(reg0_nef_ADD_reg0_reg1);
            cpu.setOverflowFlag(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(reg0_nef_ADD_reg0_reg1, reg1_nef_LOAD1_ID_immediate, reg2_nef_ADD_reg0));
            cpu.setSignFlag(sflag_nef_ADD_O32_FLAGS_reg0);
            cpu.setZeroFlag(zflag_nef_ADD_O32_FLAGS_reg0);
            cpu.setAuxiliaryCarryFlag(aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
            cpu.setParityFlag(pflag_nef_ADD_O32_FLAGS_reg0);
            cpu.setCarryFlag(cflag_nef_ADD_O32_FLAGS_reg1_reg2);
            cpu.ebp = ebp_nef_STORE0_EBP_reg0;
            // ESP is committed at the value after the first pop, the base the faulting second read
            // used.
            cpu.esp = esp_nef_STORE1_ESP_reg1;
            // Advances eip by 4, matching position tag 4 in getPositions.
            cpu.eip += 4;
            cpu.handleProtectedModeException(e);
            return t_Variable_Length;
        }
        // ESP after the second pop; each advance line chains from the one before, so reordering
        // them would shift the address of every later read.
        int esp_nef_STORE1_ESP_reg11 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(t_ss, esp_nef_STORE1_ESP_reg1));

        // Third pop, read at the ESP left by two pops.
        int reg0_hef_POP_O32_A32_ss_esp2_value;
        try {
            reg0_hef_POP_O32_A32_ss_esp2_value = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(t_ss, esp_nef_STORE1_ESP_reg11);
        } catch (org.rendador.emulator.processor.ProcessorException e) {
            int ebp_nef_STORE0_EBP_reg0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(reg0_hef_POP_O32_A32_ss_esp_value);
            // The second popped value goes to EDI; each handler carries one more register than the
            // handler before it.
            int edi_nef_STORE0_EDI_reg0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(reg0_hef_POP_O32_A32_ss_esp1_value);
            int reg2_nef_ADD_reg0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(reg0_nef_LOAD0_ESP_esp);
            boolean cflag_nef_ADD_O32_FLAGS_reg1_reg2 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(reg1_nef_LOAD1_ID_immediate, reg2_nef_ADD_reg0);
            boolean pflag_nef_ADD_O32_FLAGS_reg0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(reg0_nef_ADD_reg0_reg1);
            boolean aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(reg0_nef_ADD_reg0_reg1, reg1_nef_LOAD1_ID_immediate, reg2_nef_ADD_reg0);
            boolean zflag_nef_ADD_O32_FLAGS_reg0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(reg0_nef_ADD_reg0_reg1);
            boolean sflag_nef_ADD_O32_FLAGS_reg0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(reg0_nef_ADD_reg0_reg1);
            cpu.setOverflowFlag(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(reg0_nef_ADD_reg0_reg1, reg1_nef_LOAD1_ID_immediate, reg2_nef_ADD_reg0));
            cpu.setSignFlag(sflag_nef_ADD_O32_FLAGS_reg0);
            cpu.setZeroFlag(zflag_nef_ADD_O32_FLAGS_reg0);
            cpu.setAuxiliaryCarryFlag(aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
            cpu.setParityFlag(pflag_nef_ADD_O32_FLAGS_reg0);
            cpu.setCarryFlag(cflag_nef_ADD_O32_FLAGS_reg1_reg2);
            // Each register is written once, from its STORE helper result; these are independent
            // field stores, so their order among themselves does not change the outcome.
            cpu.edi = edi_nef_STORE0_EDI_reg0;
            cpu.ebp = ebp_nef_STORE0_EBP_reg0;
            cpu.esp = esp_nef_STORE1_ESP_reg11;
            // eip advances by 5, for example from 0x2000 to 0x2005 when the third pop faults.
            cpu.eip += 5;
            cpu.handleProtectedModeException(e);
            return t_Variable_Length;
        }
        // ESP after the third pop, the base for the fourth read.
        int esp_nef_STORE1_ESP_reg12 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(t_ss, esp_nef_STORE1_ESP_reg11));

        // Fourth pop; a fault here commits three popped registers.
        int reg0_hef_POP_O32_A32_ss_esp3_value;
        try {
            reg0_hef_POP_O32_A32_ss_esp3_value = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(t_ss, esp_nef_STORE1_ESP_reg12);
        } catch (org.rendador.emulator.processor.ProcessorException e) {
            int ebp_nef_STORE0_EBP_reg0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(reg0_hef_POP_O32_A32_ss_esp_value);
            // The third popped value maps to ESI.
            int esi_nef_STORE0_ESI_reg0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(reg0_hef_POP_O32_A32_ss_esp2_value);
            int edi_nef_STORE0_EDI_reg0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(reg0_hef_POP_O32_A32_ss_esp1_value);
            int reg2_nef_ADD_reg0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(reg0_nef_LOAD0_ESP_esp);
            boolean cflag_nef_ADD_O32_FLAGS_reg1_reg2 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(reg1_nef_LOAD1_ID_immediate, reg2_nef_ADD_reg0);
            boolean pflag_nef_ADD_O32_FLAGS_reg0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(reg0_nef_ADD_reg0_reg1);
            boolean aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(reg0_nef_ADD_reg0_reg1, reg1_nef_LOAD1_ID_immediate, reg2_nef_ADD_reg0);
            boolean zflag_nef_ADD_O32_FLAGS_reg0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(reg0_nef_ADD_reg0_reg1);
            boolean sflag_nef_ADD_O32_FLAGS_reg0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(reg0_nef_ADD_reg0_reg1);
            cpu.setOverflowFlag(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(reg0_nef_ADD_reg0_reg1, reg1_nef_LOAD1_ID_immediate, reg2_nef_ADD_reg0));
            cpu.setSignFlag(sflag_nef_ADD_O32_FLAGS_reg0);
            cpu.setZeroFlag(zflag_nef_ADD_O32_FLAGS_reg0);
            cpu.setAuxiliaryCarryFlag(aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
            cpu.setParityFlag(pflag_nef_ADD_O32_FLAGS_reg0);
            cpu.setCarryFlag(cflag_nef_ADD_O32_FLAGS_reg1_reg2);
            cpu.edi = edi_nef_STORE0_EDI_reg0;
            cpu.esi = esi_nef_STORE0_ESI_reg0;
            cpu.ebp = ebp_nef_STORE0_EBP_reg0;
            cpu.esp = esp_nef_STORE1_ESP_reg12;
            // eip advances by 6; in each handler the increment equals the position tag one below
            // the tag of the step that faulted.
            cpu.eip += 6;
            cpu.handleProtectedModeException(e);
            return t_Variable_Length;
        }
        // ESP after the fourth pop.
        int esp_nef_STORE1_ESP_reg13 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(t_ss, esp_nef_STORE1_ESP_reg12));

        // Fifth pop, read at the ESP left by four pops.
        int reg0_hef_POP_O32_A32_ss_esp4_value;
        try {
            reg0_hef_POP_O32_A32_ss_esp4_value = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(t_ss, esp_nef_STORE1_ESP_reg13);
        } catch (org.rendador.emulator.processor.ProcessorException e) {
            // The fourth popped value maps to EDX, which from here on joins every commit.
            int edx_nef_STORE0_EDX_reg0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(reg0_hef_POP_O32_A32_ss_esp3_value);
            int ebp_nef_STORE0_EBP_reg0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(reg0_hef_POP_O32_A32_ss_esp_value);
            int esi_nef_STORE0_ESI_reg0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(reg0_hef_POP_O32_A32_ss_esp2_value);
            int edi_nef_STORE0_EDI_reg0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(reg0_hef_POP_O32_A32_ss_esp1_value);
            int reg2_nef_ADD_reg0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(reg0_nef_LOAD0_ESP_esp);
            boolean cflag_nef_ADD_O32_FLAGS_reg1_reg2 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(reg1_nef_LOAD1_ID_immediate, reg2_nef_ADD_reg0);
            boolean pflag_nef_ADD_O32_FLAGS_reg0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(reg0_nef_ADD_reg0_reg1);
            boolean aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(reg0_nef_ADD_reg0_reg1, reg1_nef_LOAD1_ID_immediate, reg2_nef_ADD_reg0);
            boolean zflag_nef_ADD_O32_FLAGS_reg0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(reg0_nef_ADD_reg0_reg1);
            boolean sflag_nef_ADD_O32_FLAGS_reg0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(reg0_nef_ADD_reg0_reg1);
            cpu.setOverflowFlag(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(reg0_nef_ADD_reg0_reg1, reg1_nef_LOAD1_ID_immediate, reg2_nef_ADD_reg0));
            cpu.setSignFlag(sflag_nef_ADD_O32_FLAGS_reg0);
            cpu.setZeroFlag(zflag_nef_ADD_O32_FLAGS_reg0);
            cpu.setAuxiliaryCarryFlag(aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
            cpu.setParityFlag(pflag_nef_ADD_O32_FLAGS_reg0);
            cpu.setCarryFlag(cflag_nef_ADD_O32_FLAGS_reg1_reg2);
            cpu.edi = edi_nef_STORE0_EDI_reg0;
            cpu.esi = esi_nef_STORE0_ESI_reg0;
            cpu.ebp = ebp_nef_STORE0_EBP_reg0;
            // ESP here is the value after four pops, the base of the faulting fifth read.
            cpu.esp = esp_nef_STORE1_ESP_reg13;
            cpu.edx = edx_nef_STORE0_EDX_reg0;
            cpu.eip += 7;
            cpu.handleProtectedModeException(e);
            return t_Variable_Length;
        }
        // ESP after the fifth pop.
        int esp_nef_STORE1_ESP_reg14 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(t_ss, esp_nef_STORE1_ESP_reg13));

        // Sixth and last pop, whose value becomes EBX on success.
        int reg0_hef_POP_O32_A32_ss_esp5_value;
        try {
            reg0_hef_POP_O32_A32_ss_esp5_value = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(t_ss, esp_nef_STORE1_ESP_reg14);
        } catch (org.rendador.emulator.processor.ProcessorException e) {
            // The fifth popped value maps to ECX.
            int ecx_nef_STORE0_ECX_reg0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(reg0_hef_POP_O32_A32_ss_esp4_value);
            int edx_nef_STORE0_EDX_reg0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(reg0_hef_POP_O32_A32_ss_esp3_value);
            int ebp_nef_STORE0_EBP_reg0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(reg0_hef_POP_O32_A32_ss_esp_value);
            int esi_nef_STORE0_ESI_reg0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(reg0_hef_POP_O32_A32_ss_esp2_value);
            int edi_nef_STORE0_EDI_reg0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(reg0_hef_POP_O32_A32_ss_esp1_value);
            int reg2_nef_ADD_reg0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(reg0_nef_LOAD0_ESP_esp);
            boolean cflag_nef_ADD_O32_FLAGS_reg1_reg2 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(reg1_nef_LOAD1_ID_immediate, reg2_nef_ADD_reg0);
            boolean pflag_nef_ADD_O32_FLAGS_reg0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(reg0_nef_ADD_reg0_reg1);
            boolean aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(reg0_nef_ADD_reg0_reg1, reg1_nef_LOAD1_ID_immediate, reg2_nef_ADD_reg0);
            boolean zflag_nef_ADD_O32_FLAGS_reg0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(reg0_nef_ADD_reg0_reg1);
            boolean sflag_nef_ADD_O32_FLAGS_reg0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(reg0_nef_ADD_reg0_reg1);
            cpu.setOverflowFlag(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(reg0_nef_ADD_reg0_reg1, reg1_nef_LOAD1_ID_immediate, reg2_nef_ADD_reg0));
            cpu.setSignFlag(sflag_nef_ADD_O32_FLAGS_reg0);
            cpu.setZeroFlag(zflag_nef_ADD_O32_FLAGS_reg0);
            cpu.setAuxiliaryCarryFlag(aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
            cpu.setParityFlag(pflag_nef_ADD_O32_FLAGS_reg0);
            cpu.setCarryFlag(cflag_nef_ADD_O32_FLAGS_reg1_reg2);
            cpu.edi = edi_nef_STORE0_EDI_reg0;
            cpu.esi = esi_nef_STORE0_ESI_reg0;
            cpu.ebp = ebp_nef_STORE0_EBP_reg0;
            cpu.esp = esp_nef_STORE1_ESP_reg14;
            cpu.edx = edx_nef_STORE0_EDX_reg0;
            cpu.ecx = ecx_nef_STORE0_ECX_reg0;
            // eip advances by 8, matching position tag 8.
            cpu.eip += 8;
            cpu.handleProtectedModeException(e);
            return t_Variable_Length;
        }
        // ESP after all six pops, the address the return read uses.
        int esp_nef_STORE1_ESP_reg15 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(t_ss, esp_nef_STORE1_ESP_reg14));

        // The return read fetches the new eip through SS at the ESP left by the six pops, and can
        // throw like the pops.
        int eip_hef_RET_O32_A32_ss_esp;
        try {
            eip_hef_RET_O32_A32_ss_esp = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eip_hef_RET_O32_A32_ss_esp(t_ss, esp_nef_STORE1_ESP_reg15);
        } catch (org.rendador.emulator.processor.ProcessorException e) {
            int ecx_nef_STORE0_ECX_reg0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(reg0_hef_POP_O32_A32_ss_esp4_value);
            int edx_nef_STORE0_EDX_reg0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(reg0_hef_POP_O32_A32_ss_esp3_value);
            // The sixth popped value maps to EBX; this handler commits all six popped registers.
            int ebx_nef_STORE0_EBX_reg0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(reg0_hef_POP_O32_A32_ss_esp5_value);
            int ebp_nef_STORE0_EBP_reg0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(reg0_hef_POP_O32_A32_ss_esp_value);
            int esi_nef_STORE0_ESI_reg0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(reg0_hef_POP_O32_A32_ss_esp2_value);
            int edi_nef_STORE0_EDI_reg0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(reg0_hef_POP_O32_A32_ss_esp1_value);
            int reg2_nef_ADD_reg0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(reg0_nef_LOAD0_ESP_esp);
            boolean cflag_nef_ADD_O32_FLAGS_reg1_reg2 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(reg1_nef_LOAD1_ID_immediate, reg2_nef_ADD_reg0);
            boolean pflag_nef_ADD_O32_FLAGS_reg0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(reg0_nef_ADD_reg0_reg1);
            boolean aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(reg0_nef_ADD_reg0_reg1, reg1_nef_LOAD1_ID_immediate, reg2_nef_ADD_reg0);
            boolean zflag_nef_ADD_O32_FLAGS_reg0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(reg0_nef_ADD_reg0_reg1);
            boolean sflag_nef_ADD_O32_FLAGS_reg0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(reg0_nef_ADD_reg0_reg1);
            cpu.setOverflowFlag(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(reg0_nef_ADD_reg0_reg1, reg1_nef_LOAD1_ID_immediate, reg2_nef_ADD_reg0));
            cpu.setSignFlag(sflag_nef_ADD_O32_FLAGS_reg0);
            cpu.setZeroFlag(zflag_nef_ADD_O32_FLAGS_reg0);
            cpu.setAuxiliaryCarryFlag(aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
            cpu.setParityFlag(pflag_nef_ADD_O32_FLAGS_reg0);
            cpu.setCarryFlag(cflag_nef_ADD_O32_FLAGS_reg1_reg2);
            cpu.edi = edi_nef_STORE0_EDI_reg0;
            cpu.esi = esi_nef_STORE0_ESI_reg0;
            cpu.ebp = ebp_nef_STORE0_EBP_reg0;
            // ESP stays at the value after six pops, because the post-return ESP is computed only
            // on the success path.
            cpu.esp = esp_nef_STORE1_ESP_reg15;
            cpu.ebx = ebx_nef_STORE0_EBX_reg0;
            cpu.edx = edx_nef_STORE0_EDX_reg0;
            cpu.ecx = ecx_nef_STORE0_ECX_reg0;
            // eip advances by 9, so with entry eip 0x2000 a failed return read leaves eip at
            // 0x2009 rather than at the fetched target.
            cpu.eip += 9;
            cpu.handleProtectedModeException(e);
            return t_Variable_Length;
        }

        // Success path: the popped values are committed only now, after the last guarded read has
        // returned, so no register changes unless every read succeeded.
        int ecx_nef_STORE0_ECX_reg0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(reg0_hef_POP_O32_A32_ss_esp4_value);
        int edx_nef_STORE0_EDX_reg0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(reg0_hef_POP_O32_A32_ss_esp3_value);
        int ebx_nef_STORE0_EBX_reg0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(reg0_hef_POP_O32_A32_ss_esp5_value);
        // The final ESP comes from a dedicated RET helper applied to the post-pop ESP.
        int esp_nef_RET_O32_A32_ss_esp = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.esp_nef_RET_O32_A32_ss_esp(t_ss, esp_nef_STORE1_ESP_reg15);
        int ebp_nef_STORE0_EBP_reg0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(reg0_hef_POP_O32_A32_ss_esp_value);
        int esi_nef_STORE0_ESI_reg0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(reg0_hef_POP_O32_A32_ss_esp2_value);
        int edi_nef_STORE0_EDI_reg0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(reg0_hef_POP_O32_A32_ss_esp1_value);
        // Flags are rebuilt exactly as in the handlers, from the original ESP, the immediate 8 and
        // the sum.
        int reg2_nef_ADD_reg0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(reg0_nef_LOAD0_ESP_esp);
        boolean cflag_nef_ADD_O32_FLAGS_reg1_reg2 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(reg1_nef_LOAD1_ID_immediate, reg2_nef_ADD_reg0);
        boolean pflag_nef_ADD_O32_FLAGS_reg0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(reg0_nef_ADD_reg0_reg1);
        boolean aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(reg0_nef_ADD_reg0_reg1, reg1_nef_LOAD1_ID_immediate, reg2_nef_ADD_reg0);
        boolean zflag_nef_ADD_O32_FLAGS_reg0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(reg0_nef_ADD_reg0_reg1);
        boolean sflag_nef_ADD_O32_FLAGS_reg0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(reg0_nef_ADD_reg0_reg1);
        cpu.setOverflowFlag(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(reg0_nef_ADD_reg0_reg1, reg1_nef_LOAD1_ID_immediate, reg2_nef_ADD_reg0));
        cpu.setSignFlag(sflag_nef_ADD_O32_FLAGS_reg0);
        cpu.setZeroFlag(zflag_nef_ADD_O32_FLAGS_reg0);
        cpu.setAuxiliaryCarryFlag(aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
        cpu.setParityFlag(pflag_nef_ADD_O32_FLAGS_reg0);
        cpu.setCarryFlag(cflag_nef_ADD_O32_FLAGS_reg1_reg2);
        // eip is replaced, not advanced, by the value the return read fetched; the handlers
        // instead add a fixed offset to the eip they found.
        cpu.eip = eip_hef_RET_O32_A32_ss_esp;
        cpu.edi = edi_nef_STORE0_EDI_reg0;
        cpu.esi = esi_nef_STORE0_ESI_reg0;
        cpu.ebp = ebp_nef_STORE0_EBP_reg0;
        // ESP takes the RET helper result rather than the post-pop value the last handler would
        // have used.
        cpu.esp = esp_nef_RET_O32_A32_ss_esp;
        cpu.ebx = ebx_nef_STORE0_EBX_reg0;
        cpu.edx = edx_nef_STORE0_EDX_reg0;
        cpu.ecx = ecx_nef_STORE0_ECX_reg0;
        // Same return value as the fault paths.
        return t_Variable_Length;
    }

    /**
     * Fixed size 10, equal to the highest tag in getPositions and one more than the largest eip
     * advance any fault handler applies.
     */
    public int getX86Length() {
        return 10;
    }

    /**
     * Fixed count 8, the number of steps execute performs: the ADD, six pops and the return read.
     */
    public int getX86Count() {
        return 8;
    }

    /**
     * Builds a new 26-entry array on each call, so a caller may change it without affecting later
     * calls; index i pairs with index i of getPositions.
     */
    public int[] getMicrocodes() {
        int[] uCodes = new int[26];
        uCodes[0] = 240;
        uCodes[1] = 168;
        uCodes[2] = 8;
        uCodes[3] = 20;
        uCodes[4] = 256;
        uCodes[5] = 202;
        uCodes[6] = 516;
        uCodes[7] = 257;
        uCodes[8] = 10;
        uCodes[9] = 516;
        uCodes[10] = 206;
        uCodes[11] = 10;
        uCodes[12] = 516;
        uCodes[13] = 207;
        uCodes[14] = 10;
        uCodes[15] = 516;
        uCodes[16] = 209;
        uCodes[17] = 10;
        uCodes[18] = 516;
        uCodes[19] = 205;
        uCodes[20] = 10;
        uCodes[21] = 516;
        uCodes[22] = 200;
        uCodes[23] = 10;
        uCodes[24] = 2;
        uCodes[25] = 475;
        return uCodes;
    }

    /**
     * Builds a new 26-entry array that tags each entry of getMicrocodes with a position. The tags
     * never decrease: 3 for the first six entries, then 4 through 9 for six groups of three, then
     * 10 for the last two.
     */
    public int[] getPositions() {
        int[] positions = new int[26];
        // Tag 3 equals the eip advance of the first handler, reached when the first pop fails.
        positions[0] = 3;
        positions[1] = 3;
        positions[2] = 3;
        positions[3] = 3;
        positions[4] = 3;
        positions[5] = 3;
        positions[6] = 4;
        positions[7] = 4;
        positions[8] = 4;
        // Each group of three shares a tag, and tags 4 to 9 equal the eip advances of the handlers
        // for faults in the second pop through the return read.
        positions[9] = 5;
        positions[10] = 5;
        positions[11] = 5;
        positions[12] = 6;
        positions[13] = 6;
        positions[14] = 6;
        positions[15] = 7;
        positions[16] = 7;
        positions[17] = 7;
        positions[18] = 8;
        positions[19] = 8;
        positions[20] = 8;
        positions[21] = 9;
        positions[22] = 9;
        positions[23] = 9;
        // The last two entries carry 10, the value getX86Length reports.
        positions[24] = 10;
        positions[25] = 10;
        return positions;
    }

}
