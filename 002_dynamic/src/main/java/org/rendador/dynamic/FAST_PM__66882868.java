/*
 * Runs a fixed block of six x86 instructions against the processor in protected mode. It loads a
 * dword from DS at a constant address, adds 32 to EAX and 12 to EDX, increments ESI, puts the
 * loaded value in ECX, compares ESI with ECX and ends with a conditional jump. Results stay in
 * locals until an exit path writes them back, so a fault leaves the processor as it was before the
 * faulting instruction. The four getters describe the same block: 21 bytes, 6 instructions, and
 * two parallel 30-entry arrays.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__66882868 extends ProtectedModeTemplateBlock {

    public int execute(Processor protectedModeCPU)	{
        Segment seg0_nef;
        int addr0_nef;
        int reg0_hef;
        int reg0_nef;
        int reg1_nef;
        int eax_nef;
        int ecx_nef;
        int edx_nef;
        int esi_nef;
        int reg2_nef;
        int offset_nef;
        int diff_nef;
        // Every exit returns this count, including both exception paths, and it matches
        // getX86Count.
        final int x86Count = 6;

        seg0_nef = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(protectedModeCPU.ds);
        addr0_nef = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2040112);
        // This read is the first step that can throw, and no register has been changed yet. The
        // handler therefore leaves eip at the block start (+= 0) and passes the exception on.
        try {
        reg0_hef = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0_nef, addr0_nef);
        } catch (ProcessorException prot$e)	{
        ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2040112);
        protectedModeCPU.eip += 0;
        protectedModeCPU.handleProtectedModeException(prot$e);
        return x86Count;
        }
        reg1_nef = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(32);
        // EAX + 32 is held in a local and is not written to the processor yet.
        reg0_nef = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(protectedModeCPU.eax), reg1_nef);
        eax_nef = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0_nef);
        // ECX receives the dword read from DS:2040112.
        ecx_nef = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(reg0_hef);
        reg1_nef = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(12);
        reg0_nef = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(protectedModeCPU.edx), reg1_nef);
        edx_nef = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(reg0_nef);
        reg0_nef = ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(protectedModeCPU.esi));
        esi_nef = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(reg0_nef);
        seg0_nef = protectedModeCPU.cs;
        // This is the address just past the block, eip + 21, and it is the base for the jump.
        addr0_nef = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(protectedModeCPU.eip, 21);
        // relative branch offset of the conditional jump
        offset_nef = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(-184);
        reg0_nef = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi_nef);
        reg1_nef = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ecx_nef);
        // The comparison is ESI - ECX. For example, ESI 5 and ECX 7 give -2, so the sign flag is
        // set and the overflow flag is clear.
        diff_nef = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0_nef, reg1_nef);
        reg2_nef = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_nef);
        boolean oflag_nef = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(diff_nef, reg1_nef,
                                                                                                   reg2_nef);
        boolean sflag_nef = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(diff_nef);
        try {
        // JL tests sign != overflow, so in the example above the -184 offset is taken. Otherwise
        // addr0 keeps eip + 21.
        addr0_nef = ProtectedModeUCodeStaticMethods.eip_nef_JL_O32_cs_eip_reg0_oflag_sflag(seg0_nef, addr0_nef, offset_nef, oflag_nef,
                                                                                           sflag_nef);
        } catch (ProcessorException prot$e)	{
        // The processor's EAX and EDX still hold their old values. Recomputing from them gives the
        // same results as the locals.
        eax_nef = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(protectedModeCPU.eax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(32)));
        edx_nef = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(protectedModeCPU.edx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(12)));
        boolean cflag_nef = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_nef, reg1_nef);
        boolean pflag_nef = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(diff_nef);
        boolean aflag_nef = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(diff_nef, reg1_nef, reg2_nef);
        boolean zflag_nef = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(diff_nef);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        protectedModeCPU.setOverflowFlag(oflag_nef);
        protectedModeCPU.setSignFlag(sflag_nef);
        protectedModeCPU.setZeroFlag(zflag_nef);
        protectedModeCPU.setAuxiliaryCarryFlag(aflag_nef);
        protectedModeCPU.setParityFlag(pflag_nef);
        protectedModeCPU.setCarryFlag(cflag_nef);
        protectedModeCPU.esi = esi_nef;
        protectedModeCPU.edx = edx_nef;
        protectedModeCPU.ecx = ecx_nef;
        protectedModeCPU.eax = eax_nef;
        // The first five instructions have completed and are committed above. Adding 15, the
        // jump's offset within the block, leaves eip on the faulting jump.
        protectedModeCPU.eip += 15;
        protectedModeCPU.handleProtectedModeException(prot$e);
        return x86Count;
        }
        // The remaining flags are computed only after the jump has returned without throwing.
        boolean cflag_nef = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_nef, reg1_nef);
        boolean pflag_nef = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(diff_nef);
        boolean aflag_nef = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(diff_nef, reg1_nef, reg2_nef);
        boolean zflag_nef = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(diff_nef);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        protectedModeCPU.setOverflowFlag(oflag_nef);
        protectedModeCPU.setSignFlag(sflag_nef);
        protectedModeCPU.setZeroFlag(zflag_nef);
        protectedModeCPU.setAuxiliaryCarryFlag(aflag_nef);
        protectedModeCPU.setParityFlag(pflag_nef);
        protectedModeCPU.setCarryFlag(cflag_nef);
        // eip becomes either the branch target or eip + 21.
        protectedModeCPU.eip = addr0_nef;
        protectedModeCPU.esi = esi_nef;
        protectedModeCPU.edx = edx_nef;
        protectedModeCPU.ecx = ecx_nef;
        protectedModeCPU.eax = eax_nef;
        return x86Count;
    }

    public int getX86Length() {
        return 21;
    }

    public int getX86Count() {
        return 6;
    }

    public int[] getMicrocodes() {
        // The -184 entry is the same branch offset used in execute.
        return new int[]{14, 229, 8496, 169, 205,
            0, 204, 54, 207, 170,
            152, 168, 32, 20, 155,
            202, 220, 168, 12, 20,
            209, 202, 204, 219, 16,
            167, 2, 255, -184, 425};
    }

    public int[] getPositions() {
        // The last four entries equal the 21-byte block length.
        return new int[]{6, 6, 6, 6, 6,
            6, 7, 7, 7, 7,
            10, 10, 10, 10, 10,
            10, 13, 13, 13, 13,
            13, 13, 15, 15, 15,
            15, 21, 21, 21, 21};
    }
}
