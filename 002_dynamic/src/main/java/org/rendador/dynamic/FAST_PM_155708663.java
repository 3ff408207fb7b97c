/*
 * Runs a fixed sequence of seven guest instructions, 30 bytes of protected-mode code, as one Java
 * method against the emulated Processor. A dword at SS:[ESP] is added to a DS dword addressed from
 * a displacement and ESI, and the sum is written back to SS:[ESP]. A DS dword then indexes a
 * second DS dword, which is compared with zero to drive a short conditional jump. Registers, flags
 * and EIP stay in Java locals and reach cpu only at the end or in a fault handler, so a fault
 * commits just the work of the instructions before it. The remaining methods report this block's
 * byte length, instruction count and microcode-to-offset layout to the ProtectedModeTemplateBlock
 * machinery.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Each fault handler below advances EIP by a fixed amount: 0, 3, 12, 15, 20 or 28. These are the
 * byte offsets where the faulting instruction starts. They line up with the distinct values in
 * getPositions (3, 10, 12, 15, 20, 28, 30), which mark where each of the seven instructions ends.
 * Offset 10 has no handler because the register-only add that starts there has no memory access to
 * fault.
 */
public class FAST_PM_155708663 extends ProtectedModeTemplateBlock
{
    /**
     * Every exit, normal or faulting, returns x86Count. A fault is reported through
     * cpu.handleProtectedModeException rather than by letting the ProcessorException escape.
     */
    public int execute(Processor cpu) {
        int x86Count;
        Segment ss;
        Segment ds;
        Segment cs;
        int esp;

        // Matches getX86Count, so a change to the instruction count must be made in both places.
        x86Count = 7;
        // Segment registers and ESP are read from cpu once and reused by every later access.
        // Nothing in this block changes them, so both SS:[ESP] accesses hit the same address.
        ss = cpu.ss;
        Segment a0_nef_LOAD_SEG_SS_ss = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        esp = cpu.esp;
        int a0_nef_ADDR_ESP_addr0_esp = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(0, esp);
        int stackValue;
        try {
            // First instruction, at offset 0, is a dword load from SS:[ESP] whose result is
            // destined for EDX. If it faults nothing has completed yet.
            stackValue = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(a0_nef_LOAD_SEG_SS_ss, a0_nef_ADDR_ESP_addr0_esp);
        } catch (ProcessorException processorException0) {
            // Commit the state reached before the faulting instruction, then raise the fault
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(0, esp);
            // Adding 0 leaves EIP at the first instruction, so the fault is raised against the
            // start of the block with no register or flag changes committed.
            cpu.eip += 0;
            cpu.handleProtectedModeException(processorException0);
            return x86Count;
        }

        ds = cpu.ds;
        Segment a0_nef_LOAD_SEG_DS_ds = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // Second instruction, at offset 3, is seven bytes long: 3 + 7 = 10. Its address combines
        // the displacement 1932124 with ESI, and the ADDR_4ESI helper performs the combining.
        int a0_nef_ADDR_4ESI_addr0_esi = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1932124), cpu.esi);
        int tableValue;
        try {
            tableValue = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(a0_nef_LOAD_SEG_DS_ds, a0_nef_ADDR_4ESI_addr0_esi);
        } catch (ProcessorException processorException1) {
            // The first load has already completed, so EDX must hold stackValue before the fault
            // is raised. No flags are touched because no arithmetic has run yet.
            int a0_nef_STORE0_EDX_reg0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(stackValue);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1932124), cpu.esi);
            cpu.edx = a0_nef_STORE0_EDX_reg0;
            // Three bytes past the block start is where the faulting load begins, so the handler
            // resumes exactly at that instruction.
            cpu.eip += 3;
            cpu.handleProtectedModeException(processorException1);
            return x86Count;
        }

        Segment a0_nef_LOAD_SEG_SS_ss_0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        int a0_nef_ADDR_ESP_addr0_esp_0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), esp);
        // Third instruction, offsets 10 to 12, adds the table value (routed through EAX) to the
        // stack value (routed through EDX). The sum becomes the new EDX. The add's flags are not
        // computed on this path because a later compare-with-zero overwrites every flag it would
        // set. Only the fault handlers that run between the add and that compare need them.
        int a0_nef_STORE0_EDX_reg0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(stackValue)),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(tableValue))));
        // The sum is reloaded from the EDX value so the following store writes exactly what EDX
        // will hold.
        int a0_nef_LOAD0_EDX_edx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(a0_nef_STORE0_EDX_reg0);
        try {
            // Fourth instruction, offsets 12 to 15, writes the sum back to SS:[ESP]. This is the
            // block's only memory write. Once it succeeds, later faults cannot undo it, and their
            // handlers only commit registers and flags on top of it.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(a0_nef_LOAD_SEG_SS_ss_0, a0_nef_ADDR_ESP_addr0_esp_0, a0_nef_LOAD0_EDX_edx);
        } catch (ProcessorException processorException2) {
            // The add has completed, so all six arithmetic flags are rebuilt from the same two
            // operands, stackValue and tableValue. EDX receives the sum and EAX receives
            // tableValue before the fault is raised at offset 12.
            int a0_nef_STORE0_EAX_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(tableValue);
            boolean cflag_nef_ADD_O32_FLAGS_reg1_reg2 = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(tableValue)),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(stackValue))));
            boolean pflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(stackValue)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(tableValue))));
            boolean aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(stackValue)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(tableValue))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(tableValue)),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(stackValue))));
            boolean zflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(stackValue)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(tableValue))));
            boolean sflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(stackValue)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(tableValue))));
            boolean oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(stackValue)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(tableValue))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(tableValue)),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(stackValue))));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), esp);
            cpu.setOverflowFlag(oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
            cpu.setSignFlag(sflag_nef_ADD_O32_FLAGS_reg0);
            cpu.setZeroFlag(zflag_nef_ADD_O32_FLAGS_reg0);
            cpu.setAuxiliaryCarryFlag(aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
            cpu.setParityFlag(pflag_nef_ADD_O32_FLAGS_reg0);
            cpu.setCarryFlag(cflag_nef_ADD_O32_FLAGS_reg1_reg2);
            cpu.edx = a0_nef_STORE0_EDX_reg0;
            cpu.eax = a0_nef_STORE0_EAX_reg0;
            cpu.eip += 12;
            cpu.handleProtectedModeException(processorException2);
            return x86Count;
        }

        // Fifth instruction, offsets 15 to 20, loads the DS dword at the fixed displacement
        // 2036572. This value later becomes EAX and the index for the next access.
        Segment a0_nef_LOAD_SEG_DS_ds_0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int a0_nef_ADDR_ID_addr0_immediate = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2036572);
        int indexValue;
        try {
            indexValue = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(a0_nef_LOAD_SEG_DS_ds_0, a0_nef_ADDR_ID_addr0_immediate);
        } catch (ProcessorException processorException3) {
            // The state to commit matches the previous handler. The add's flags, the sum in EDX
            // and tableValue in EAX are all still current, because the store in between changed
            // only memory.
            int a0_nef_STORE0_EAX_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(tableValue);
            boolean cflag_nef_ADD_O32_FLAGS_reg1_reg2 = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(tableValue)),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(stackValue))));
            boolean pflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(stackValue)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(tableValue))));
            boolean aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(stackValue)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(tableValue))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(tableValue)),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(stackValue))));
            boolean zflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(stackValue)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(tableValue))));
            boolean sflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(stackValue)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(tableValue))));
            boolean oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(stackValue)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(tableValue))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(tableValue)),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(stackValue))));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2036572);
            cpu.setOverflowFlag(oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
            cpu.setSignFlag(sflag_nef_ADD_O32_FLAGS_reg0);
            cpu.setZeroFlag(zflag_nef_ADD_O32_FLAGS_reg0);
            cpu.setAuxiliaryCarryFlag(aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
            cpu.setParityFlag(pflag_nef_ADD_O32_FLAGS_reg0);
            cpu.setCarryFlag(cflag_nef_ADD_O32_FLAGS_reg1_reg2);
            cpu.edx = a0_nef_STORE0_EDX_reg0;
            cpu.eax = a0_nef_STORE0_EAX_reg0;
            // Fifteen is the start of the faulting fixed-address load, three bytes after the store
            // that began at 12.
            cpu.eip += 15;
            cpu.handleProtectedModeException(processorException3);
            return x86Count;
        }

        // Sixth instruction, offsets 20 to 28, reads a DS dword from the displacement 2033792
        // combined with the new EAX. It then compares that dword with the immediate 0.
        Segment a0_nef_LOAD_SEG_DS_ds_1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int a0_nef_ADDR_ID_addr0_immediate_0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2033792);
        // From here on EAX holds indexValue rather than tableValue. The handlers below commit this
        // outer variable, not the catch-local ones declared earlier under the same name.
        int a0_nef_STORE0_EAX_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(indexValue);
        int a0_nef_ADDR_4EAX_addr0_eax = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EAX_addr0_eax(a0_nef_ADDR_ID_addr0_immediate_0, a0_nef_STORE0_EAX_reg0);
        int comparedValue;
        try {
            comparedValue = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(a0_nef_LOAD_SEG_DS_ds_1, a0_nef_ADDR_4EAX_addr0_eax);
        } catch (ProcessorException processorException4) {
            // The compare has not completed, so the flags committed are still those of the add.
            // EAX, though, already holds indexValue from the previous load.
            boolean cflag_nef_ADD_O32_FLAGS_reg1_reg2 = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(tableValue)),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(stackValue))));
            boolean pflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(stackValue)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(tableValue))));
            boolean aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(stackValue)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(tableValue))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(tableValue)),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(stackValue))));
            boolean zflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(stackValue)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(tableValue))));
            boolean sflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(stackValue)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(tableValue))));
            boolean oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(stackValue)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(tableValue))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(tableValue)),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(stackValue))));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2033792), a0_nef_STORE0_EAX_reg0);
            cpu.setOverflowFlag(oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
            cpu.setSignFlag(sflag_nef_ADD_O32_FLAGS_reg0);
            cpu.setZeroFlag(zflag_nef_ADD_O32_FLAGS_reg0);
            cpu.setAuxiliaryCarryFlag(aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
            cpu.setParityFlag(pflag_nef_ADD_O32_FLAGS_reg0);
            cpu.setCarryFlag(cflag_nef_ADD_O32_FLAGS_reg1_reg2);
            cpu.edx = a0_nef_STORE0_EDX_reg0;
            cpu.eax = a0_nef_STORE0_EAX_reg0;
            cpu.eip += 20;
            cpu.handleProtectedModeException(processorException4);
            return x86Count;
        }

        // Seventh instruction, offsets 28 to 30, is a conditional jump on the zero flag produced
        // by the compare.
        cs = cpu.cs;
        // The jump is computed from the EIP past the whole block. For example, with cpu.eip at
        // 1000 the helper receives 1030 as the fall-through address and 15 as the byte
        // displacement.
        int a0_nef_EIP_UPDATE_eip_x86length = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 30);
        int a0_nef_LOAD0_IB_immediate = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(15);
        // The compare's second operand is the immediate 0, so the difference passed to the flag
        // helpers is formed from comparedValue and 0.
        int a0_nef_LOAD1_ID_immediate = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0);
        int a0_nef_SUB_reg0_reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(comparedValue, a0_nef_LOAD1_ID_immediate);
        // z is taken before the jump so it can steer the branch. It is then reused, not
        // recomputed, when the zero flag is written on both the fault and normal paths.
        boolean z = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(a0_nef_SUB_reg0_reg1);
        int jumpTarget;
        try {
            // The jump helper takes cs and can throw. That is why its result is kept in a local
            // and EIP is only overwritten after it returns successfully.
            jumpTarget = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(cs, a0_nef_EIP_UPDATE_eip_x86length, a0_nef_LOAD0_IB_immediate, z);
        } catch (ProcessorException processorException5) {
            // A fault here means the compare finished but the jump did not. The compare's flags
            // are committed along with EDX and EAX, and EIP is set to 28, the start of the jump,
            // so the jump is retried when execution resumes.
            int a0_nef_SUB_reg0 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(comparedValue);
            boolean cflag_nef_SUB_O32_FLAGS_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(a0_nef_SUB_reg0, a0_nef_LOAD1_ID_immediate);
            boolean pflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(a0_nef_SUB_reg0_reg1);
            boolean aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(a0_nef_SUB_reg0_reg1, a0_nef_LOAD1_ID_immediate, a0_nef_SUB_reg0);
            boolean sflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(a0_nef_SUB_reg0_reg1);
            boolean oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(a0_nef_SUB_reg0_reg1, a0_nef_LOAD1_ID_immediate, a0_nef_SUB_reg0);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
            cpu.setSignFlag(sflag_nef_SUB_O32_FLAGS_reg0);
            cpu.setZeroFlag(z);
            cpu.setAuxiliaryCarryFlag(aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
            cpu.setParityFlag(pflag_nef_SUB_O32_FLAGS_reg0);
            cpu.setCarryFlag(cflag_nef_SUB_O32_FLAGS_reg2_reg1);
            cpu.edx = a0_nef_STORE0_EDX_reg0;
            cpu.eax = a0_nef_STORE0_EAX_reg0;
            cpu.eip += 28;
            cpu.handleProtectedModeException(processorException5);
            return x86Count;
        }
        // The normal path computes the remaining compare flags after the jump. Their values come
        // only from comparedValue and the immediate, so the order does not change them.
        int a0_nef_SUB_reg0 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(comparedValue);
        boolean cflag_nef_SUB_O32_FLAGS_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(a0_nef_SUB_reg0, a0_nef_LOAD1_ID_immediate);
        boolean pflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(a0_nef_SUB_reg0_reg1);
        boolean aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(a0_nef_SUB_reg0_reg1, a0_nef_LOAD1_ID_immediate, a0_nef_SUB_reg0);
        boolean sflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(a0_nef_SUB_reg0_reg1);
        boolean oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(a0_nef_SUB_reg0_reg1, a0_nef_LOAD1_ID_immediate, a0_nef_SUB_reg0);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
        cpu.setSignFlag(sflag_nef_SUB_O32_FLAGS_reg0);
        // Every flag the add would have set is replaced here by the compare's result. This is what
        // lets the straight-line path skip computing the add's flags entirely.
        cpu.setZeroFlag(z);
        cpu.setAuxiliaryCarryFlag(aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
        cpu.setParityFlag(pflag_nef_SUB_O32_FLAGS_reg0);
        cpu.setCarryFlag(cflag_nef_SUB_O32_FLAGS_reg2_reg1);
        // EIP is replaced by the jump result instead of being incremented, covering both the taken
        // and the fall-through case.
        cpu.eip = jumpTarget;
        // Registers are committed last, in one place, so a normal run leaves EDX as the sum and
        // EAX as indexValue.
        cpu.edx = a0_nef_STORE0_EDX_reg0;
        cpu.eax = a0_nef_STORE0_EAX_reg0;
        return x86Count;
    }

    /**
     * Sum of the seven instruction lengths, 3 + 7 + 2 + 3 + 5 + 8 + 2 = 30. This also equals the
     * fall-through offset passed to the jump helper and the final value in getPositions.
     */
    public int getX86Length() {
        return 30;
    }

    /**
     * Number of guest instructions compiled into execute, which is also the number of distinct
     * offsets in getPositions.
     */
    public int getX86Count() {
        return 7;
    }

    /**
     * Forty-two microcode values in execution order; each index lines up with the same index in
     * getPositions. A change to either array must keep both lengths and the pairing intact.
     */
    public int[] getMicrocodes() {
        int[] microcodes = new int[42];
        microcodes[0] = 5;
        microcodes[1] = 311;
        microcodes[2] = 169;
        microcodes[3] = 209;
        microcodes[4] = 0;
        microcodes[5] = 14;
        microcodes[6] = 229;
        microcodes[7] = 31580;
        microcodes[8] = 333;
        microcodes[9] = 169;
        microcodes[10] = 155;
        microcodes[11] = 0;
        microcodes[12] = 220;
        microcodes[13] = 192;
        microcodes[14] = 20;
        microcodes[15] = 209;
        microcodes[16] = 202;
        microcodes[17] = 220;
        microcodes[18] = 5;
        microcodes[19] = 311;
        microcodes[20] = 161;
        microcodes[21] = 0;
        microcodes[22] = 14;
        microcodes[23] = 229;
        microcodes[24] = 4956;
        microcodes[25] = 169;
        microcodes[26] = 155;
        microcodes[27] = 0;
        microcodes[28] = 14;
        microcodes[29] = 229;
        microcodes[30] = 2176;
        microcodes[31] = 327;
        microcodes[32] = 169;
        microcodes[33] = 168;
        microcodes[34] = 0;
        microcodes[35] = 16;
        microcodes[36] = 167;
        microcodes[37] = 0;
        microcodes[38] = 2;
        microcodes[39] = 8;
        microcodes[40] = 15;
        microcodes[41] = 45;
        return microcodes;
    }

    /**
     * Gives, for each of the 42 microcodes, the byte offset at which its guest instruction ends.
     * Entries 0 to 4 belong to the first instruction (offset 3) and entries 38 to 41 to the jump
     * (offset 30). The offsets only rise, one run per instruction.
     */
    public int[] getPositions() {
        int[] positions = new int[42];
        positions[0] = 3;
        positions[1] = 3;
        positions[2] = 3;
        positions[3] = 3;
        positions[4] = 3;
        positions[5] = 10;
        positions[6] = 10;
        positions[7] = 10;
        positions[8] = 10;
        positions[9] = 10;
        positions[10] = 10;
        positions[11] = 10;
        positions[12] = 12;
        positions[13] = 12;
        positions[14] = 12;
        positions[15] = 12;
        positions[16] = 12;
        positions[17] = 15;
        positions[18] = 15;
        positions[19] = 15;
        positions[20] = 15;
        positions[21] = 15;
        positions[22] = 20;
        positions[23] = 20;
        positions[24] = 20;
        positions[25] = 20;
        positions[26] = 20;
        positions[27] = 20;
        positions[28] = 28;
        positions[29] = 28;
        positions[30] = 28;
        positions[31] = 28;
        positions[32] = 28;
        positions[33] = 28;
        positions[34] = 28;
        positions[35] = 28;
        positions[36] = 28;
        positions[37] = 28;
        positions[38] = 30;
        positions[39] = 30;
        positions[40] = 30;
        positions[41] = 30;
        return positions;
    }
}
