/*
 * Runs four guest instructions in a row against a Processor in protected mode: a dword load from a
 * constant address in DS, a subtraction into ESI, a copy of ESI into EAX, and a call that pushes a
 * return address on SS:ESP and jumps relative to it. execute computes into locals and writes
 * registers, flags and EIP back to proc only after every step that can fail has passed. If a step
 * throws ProcessorException, it commits the instructions finished before that step, moves EIP to
 * it and hands the exception to proc. The getters describe the same block.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__2089259721 extends ProtectedModeTemplateBlock
{
    /**
     * Returns 4, the instruction count, on all three paths, so a handled fault is not signalled to
     * the caller through the return value.
     */
    public int execute(Processor proc)
    {
        int x86Count = 4;

        Segment seg0_i0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(proc.ds );

        int addr0_i0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2040288);

        int reg0_i0;

        try {
            // The load is the first step that can fault; nothing has been changed yet, so EIP
            // stays at the block start (the += 0) and the exception is raised there.
            reg0_i0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0_i0, addr0_i0);
        } catch (ProcessorException e) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2040288);

            proc.eip += 0;
            proc.handleProtectedModeException(e);
            return x86Count;
        }

        int reg0_i01 = reg0_i0;

        Segment seg0_i1 = proc.ss;

        int esp = proc.esp;

        // EIP advanced by 14, the whole block length from getX86Length, so it points just past the
        // call; it is both pushed as the return address and used as the base for the jump target.
        int reg0_i1 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(proc.eip, 14);

        int reg0_esi;

        int reg1_eax;

        int reg0_sub;

        int esi_i1;

        int eax_i1;

        int esp1;

        int eip;
        try {
            // The stack write comes before the ESI and EAX results are computed, so if it faults
            // those locals are unassigned and the catch must recompute them.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_CALL_O32_A32_ss_esp_eip(seg0_i1, esp, reg0_i1);

            // The intermediates reg0_esi, reg1_eax and reg0_sub are kept because the flag
            // calculations after the try need the operands and the result of the subtraction.
            esi_i1 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(reg0_sub = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0_esi = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(proc.esi), reg1_eax = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0_i01))));

            eax_i1 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi_i1));

            // The new ESP is held in a local and stored only at the end, so a fault leaves
            // proc.esp unchanged.
            esp1 = ProtectedModeUCodeStaticMethods.esp_nef_CALL_O32_A32_ss_esp(seg0_i1, esp);

            eip = ProtectedModeUCodeStaticMethods.eip_nef_CALL_O32_A32_cs_eip_reg0(proc.cs, reg0_i1, ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(-72388));
        } catch (ProcessorException e) {
            // the call faulted: commit the instructions before it, then raise at its position
            eax_i1 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi_i1 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(reg0_sub = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0_esi = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(proc.esi), reg1_eax = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0_i01))))));

            int reg2_i0;
            boolean cflag_i0 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_i0 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_esi), reg1_eax);

            boolean pflag_i0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_sub);

            boolean aflag_i0 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_sub, reg1_eax, reg2_i0);

            boolean zflag_i0 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0_sub);

            boolean sflag_i0 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0_sub);

            boolean oflag_i0 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_sub, reg1_eax, reg2_i0);

            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();

            proc.setOverflowFlag(oflag_i0);
            proc.setSignFlag(sflag_i0);
            proc.setZeroFlag(zflag_i0);
            proc.setAuxiliaryCarryFlag(aflag_i0);
            proc.setParityFlag(pflag_i0);
            proc.setCarryFlag(cflag_i0);

            // Only ESI and EAX are committed here; ESP and the jump target are dropped because the
            // call did not complete.
            proc.esi = esi_i1;

            proc.eax = eax_i1;

            // 9 is where the third instruction ends (positions entries 11 and 12), which is the
            // start of the call, so the fault is reported at the call.
            proc.eip += 9;
            proc.handleProtectedModeException(e);
            return x86Count;
        }

        // Flags come only from the subtraction, since neither the copy into EAX nor the call
        // changes them.
        int reg2_i0;
        boolean cflag_i0 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_i0 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_esi), reg1_eax);

        boolean pflag_i0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_sub);

        boolean aflag_i0 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_sub, reg1_eax, reg2_i0);

        boolean zflag_i0 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0_sub);

        boolean sflag_i0 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0_sub);

        boolean oflag_i0 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_sub, reg1_eax, reg2_i0);

        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();

        proc.setOverflowFlag(oflag_i0);
        proc.setSignFlag(sflag_i0);
        proc.setZeroFlag(zflag_i0);
        proc.setAuxiliaryCarryFlag(aflag_i0);
        proc.setParityFlag(pflag_i0);
        proc.setCarryFlag(cflag_i0);

        // All writes to proc happen here, after every step that can throw, so the success path
        // never leaves a partly updated processor.
        proc.eip = eip;

        proc.esi = esi_i1;

        proc.esp = esp1;

        proc.eax = eax_i1;

        return x86Count;
    }

    /**
     * Must match the 14 given to the EIP update and the last getPositions entry.
     */
    public int getX86Length()
    {
        return 14;
    }

    /**
     * Must equal the x86Count that execute returns.
     */
    public int getX86Count()
    {
        return 4;
    }

    /**
     * Seventeen microcodes, one for each entry of getPositions, and the two arrays must stay
     * aligned index for index.
     */
    public int[] getMicrocodes()
    {
        int[] codes = new int[17];
        codes[0]=14;
        codes[1]=229;
        codes[2]=8672;
        codes[3]=169;
        codes[4]=155;
        codes[5]=0;
        codes[6]=204;
        codes[7]=192;
        codes[8]=16;
        codes[9]=207;
        codes[10]=167;
        codes[11]=204;
        codes[12]=155;
        codes[13]=2;
        codes[14]=255;
        codes[15]=-6852;
        codes[16]=472;
        return codes;
    }

    /**
     * Each entry is the byte offset where the instruction holding that microcode ends: indices 0–5
     * end at 5, 6–10 at 7, 11–12 at 9 and 13–16 at 14, giving the four distinct ends that
     * getX86Count counts.
     */
    public int[] getPositions()
    {
        int[] positions = new int[17];
        positions[0]=5;
        positions[1]=5;
        positions[2]=5;
        positions[3]=5;
        positions[4]=5;
        positions[5]=5;
        positions[6]=7;
        positions[7]=7;
        positions[8]=7;
        positions[9]=7;
        positions[10]=7;
        positions[11]=9;
        positions[12]=9;
        positions[13]=14;
        positions[14]=14;
        positions[15]=14;
        positions[16]=14;
        return positions;
    }
}
