/*
 * Runs five guest instructions in one call: copy EDX into EAX, load a dword from DS at 0x23afe0
 * into EDX, add 4 to EDX, subtract EDX from EAX only to set flags, then take a short conditional
 * branch on the zero flag. Every result is held in locals and written to the Processor only after
 * the last call that can throw. On a fault, each catch block commits just the instructions that
 * finished, moves eip past them and passes the exception to handleProtectedModeException.
 * getX86Length, getX86Count, getMicrocodes and getPositions describe the same block and must stay
 * in step with execute.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1678095492 extends ProtectedModeTemplateBlock {

    public int execute(Processor cpu) {
        // Returned on every path, faults included, and kept equal to getX86Count.
        int x86Count = 5;

        Segment seg0_nef_LOAD_SEG_DS_ds = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        int addr0_nef_ADDR_ID_addr0_immediate = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 0x23afe0);
        int reg0_hef_LOAD0_MEM_DWORD_seg0_addr0;
        int reg0_nef_LOAD0_EDX_edx;
        int eax_nef_STORE0_EAX_reg0;
        // The memory read is the first step that can throw; nothing has been written to cpu yet,
        // so its catch has only the first instruction to commit.
        try {
            reg0_hef_LOAD0_MEM_DWORD_seg0_addr0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0_nef_LOAD_SEG_DS_ds, addr0_nef_ADDR_ID_addr0_immediate);
        } catch(ProcessorException pe) {
            // Commit the instructions completed before the fault, then raise it
            reg0_nef_LOAD0_EDX_edx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx);
            // The EDX-to-EAX copy precedes the load in guest order, so it is redone and stored
            // here. eip moves 2 bytes, past that copy, leaving the faulting load as the current
            // instruction. EDX is left untouched because the load never completed.
            eax_nef_STORE0_EAX_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0_nef_LOAD0_EDX_edx);
            addr0_nef_ADDR_ID_addr0_immediate = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 0x23afe0);
            cpu.eax = eax_nef_STORE0_EAX_reg0;
            cpu.eip += 2;
            cpu.handleProtectedModeException(pe);
            return x86Count;
        }
        // On success EAX takes the value read from cpu.edx, which still holds the old EDX; the
        // loaded dword only reaches EDX in the next steps, keeping guest order.
        reg0_nef_LOAD0_EDX_edx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx);
        eax_nef_STORE0_EAX_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0_nef_LOAD0_EDX_edx);
        int reg1_nef_LOAD1_ID_immediate, reg0_nef_ADD_reg0_reg1;
        int reg0_nef_LOAD0_EAX_eax, reg1_nef_LOAD1_EDX_edx, reg0_nef_SUB_reg0_reg1;
        // EDX takes the loaded dword, then gains 4. Example: old EDX 0x100 and memory value 0xFC
        // give EAX 0x100 and EDX 0x100.
        int edx_nef_STORE0_EDX_reg0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(reg0_hef_LOAD0_MEM_DWORD_seg0_addr0);
        reg0_nef_LOAD0_EDX_edx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_EDX_reg0);
        reg1_nef_LOAD1_ID_immediate = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4);
        reg0_nef_ADD_reg0_reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_EDX_edx, reg1_nef_LOAD1_ID_immediate);
        edx_nef_STORE0_EDX_reg0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(reg0_nef_ADD_reg0_reg1);
        reg0_nef_LOAD0_EAX_eax = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0);
        reg1_nef_LOAD1_EDX_edx = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_STORE0_EDX_reg0);
        // The difference EAX minus new EDX feeds only the flag helpers and is never stored, so EAX
        // keeps the copied value. In the example above the difference is 0, so the zero flag is
        // set.
        reg0_nef_SUB_reg0_reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_EAX_eax, reg1_nef_LOAD1_EDX_edx);
        Segment cs = cpu.cs;
        // 15 is the whole block length, matching getX86Length; the branch helper gets this value
        // with the displacement -44 and the zero flag and returns the next eip.
        int eip_nef_EIP_UPDATE_eip_x86length = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 15);
        int reg0_nef_LOAD0_IB_immediate = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(-44);
        boolean zflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
        int eip_nef_JNZ_O8_cs_eip_reg0_zflag;
        // The branch can throw; by then the first four instructions have finished.
        try {
            eip_nef_JNZ_O8_cs_eip_reg0_zflag = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(cs, eip_nef_EIP_UPDATE_eip_x86length, reg0_nef_LOAD0_IB_immediate, zflag_nef_SUB_O32_FLAGS_reg0);
        } catch(ProcessorException pe) {
            // The subtraction has completed, so all six of its flags are computed and committed
            // here, along with the new EDX and EAX, before eip is moved 13 bytes onto the branch
            // itself.
            int reg2_nef_SUB_reg0 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_nef_LOAD0_EAX_eax);
            boolean cflag_nef_SUB_O32_FLAGS_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_nef_SUB_reg0, reg1_nef_LOAD1_EDX_edx);
            boolean pflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
            boolean aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1, reg1_nef_LOAD1_EDX_edx, reg2_nef_SUB_reg0);
            boolean sflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
            boolean oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1, reg1_nef_LOAD1_EDX_edx, reg2_nef_SUB_reg0);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
            cpu.setSignFlag(sflag_nef_SUB_O32_FLAGS_reg0);
            cpu.setZeroFlag(zflag_nef_SUB_O32_FLAGS_reg0);
            cpu.setAuxiliaryCarryFlag(aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
            cpu.setParityFlag(pflag_nef_SUB_O32_FLAGS_reg0);
            cpu.setCarryFlag(cflag_nef_SUB_O32_FLAGS_reg2_reg1);

            cpu.edx = edx_nef_STORE0_EDX_reg0;
            cpu.eax = eax_nef_STORE0_EAX_reg0;
            cpu.eip += 13;
            cpu.handleProtectedModeException(pe);
            return x86Count;
        }

        // Only the zero flag was needed before the branch; the other five flags are computed once
        // it succeeds.
        int reg2_nef_SUB_reg0 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_nef_LOAD0_EAX_eax);
        boolean cflag_nef_SUB_O32_FLAGS_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_nef_SUB_reg0, reg1_nef_LOAD1_EDX_edx);
        boolean pflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
        boolean aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1, reg1_nef_LOAD1_EDX_edx, reg2_nef_SUB_reg0);
        boolean sflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
        boolean oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1, reg1_nef_LOAD1_EDX_edx, reg2_nef_SUB_reg0);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
        cpu.setSignFlag(sflag_nef_SUB_O32_FLAGS_reg0);
        cpu.setZeroFlag(zflag_nef_SUB_O32_FLAGS_reg0);
        cpu.setAuxiliaryCarryFlag(aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
        cpu.setParityFlag(pflag_nef_SUB_O32_FLAGS_reg0);
        cpu.setCarryFlag(cflag_nef_SUB_O32_FLAGS_reg2_reg1);

        // eip is replaced with the branch helper's result rather than advanced, since that value
        // was built from eip plus the block length.
        cpu.eip = eip_nef_JNZ_O8_cs_eip_reg0_zflag;
        cpu.edx = edx_nef_STORE0_EDX_reg0;
        cpu.eax = eax_nef_STORE0_EAX_reg0;
        return x86Count;
    }

    public int getX86Length() {
        return 15;
    }

    public int getX86Count() {
        return 5;
    }

    /**
     * Builds a new array on each call; its 22 entries pair index for index with getPositions, so
     * both must change together.
     */
    public int[] getMicrocodes() {
        int[] microcodes = new int[22];
        microcodes[0] = 0xdc;
        microcodes[1] = 0x9b;
        microcodes[2] = 0x0e;
        microcodes[3] = 0xe5;
        microcodes[4] = 0xffffaFE0;
        microcodes[5] = 0xa9;
        microcodes[6] = 0xd1;
        microcodes[7] = 0x00;
        microcodes[8] = 0xdc;
        microcodes[9] = 0xa8;
        microcodes[10] = 0x04;
        microcodes[11] = 0x14;
        microcodes[12] = 0xd1;
        microcodes[13] = 0xca;
        microcodes[14] = 0x98;
        microcodes[15] = 0xd9;
        microcodes[16] = 0x10;
        microcodes[17] = 0xa7;
        microcodes[18] = 0x02;
        microcodes[19] = 0x08;
        microcodes[20] = 0xffffFFD4;
        microcodes[21] = 0x17;
        return microcodes;
    }

    /**
     * Entries never decrease and end at 15, the block length. The values 2 and 13 equal the eip
     * advances used by the two fault paths. The groups are two entries at 2, six at 8, six at 11,
     * four at 13 and four at 15, one group per guest instruction.
     */
    public int[] getPositions() {
        int[] positions = new int[22];
        positions[0] = 0x02;
        positions[1] = 0x02;
        positions[2] = 0x08;
        positions[3] = 0x08;
        positions[4] = 0x08;
        positions[5] = 0x08;
        positions[6] = 0x08;
        positions[7] = 0x08;
        positions[8] = 0x0b;
        positions[9] = 0x0b;
        positions[10] = 0x0b;
        positions[11] = 0x0b;
        positions[12] = 0x0b;
        positions[13] = 0x0b;
        positions[14] = 0x0d;
        positions[15] = 0x0d;
        positions[16] = 0x0d;
        positions[17] = 0x0d;
        positions[18] = 0x0f;
        positions[19] = 0x0f;
        positions[20] = 0x0f;
        positions[21] = 0x0f;
        return positions;
    }
}
