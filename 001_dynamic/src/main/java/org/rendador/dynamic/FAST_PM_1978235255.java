/*
 * Runs a three-instruction block of guest code in protected mode: it ANDs a memory byte into DL,
 * compares a second memory byte with zero, and takes a short conditional jump on the zero flag.
 * Results are kept in locals, and cpu registers and flags are written only when the path ends.
 * Each of the three helper calls that can throw a ProcessorException has its own handler. The
 * handler first commits the instructions that finished before the fault, then moves eip to where
 * the faulting instruction starts and passes the exception to the processor. getMicrocodes and
 * getPositions describe the same block as two parallel tables.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1978235255 extends ProtectedModeTemplateBlock {
    public int execute(Processor cpu) {
        int mem_reg0_8, reg1_8, reg0_8, reg0_9, reg1_9, reg2_8, immediate0_8, addr0, eip_8, eip_9, edx_8, edx_9;
        boolean cflag_8, pflag_8, aflag_8, sflag_8, zflag_8, oflag_8;
        Segment ds, seg0;
        // DS is read once here and reused for both memory operands, so both loads use the same
        // segment.
        ds = cpu.ds;
        // First instruction: the byte at DS plus this immediate displacement goes into reg1, ready
        // to be ANDed into DL.
        seg0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        addr0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2667511);
        try {
            reg1_8 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_BYTE_seg0_addr0(seg0, addr0);
        } catch (ProcessorException e) {
            org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2667511);
            // No instruction has finished, so eip stays at the block start and the fault is raised
            // against the first instruction.
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return 3;

        }
        seg0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // Second instruction: the base is the value returned by MEM_RESET, and the displacement is
        // a different immediate from the first load.
        addr0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2667484);
        try {
            reg0_8 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(seg0, addr0);
        } catch (ProcessorException e) {
            // The second load failed, so the AND into DL must still be committed. DL is rebuilt
            // from the live edx and reg1, and the bitwise flags are set. The auxiliary carry flag
            // is left untouched here.
            mem_reg0_8 = cpu.edx;
            edx_9 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DL_edx_reg0(mem_reg0_8, org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DL_edx(mem_reg0_8), reg1_8));
            cflag_8 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
            pflag_8 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DL_edx(mem_reg0_8), reg1_8));
            zflag_8 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DL_edx(mem_reg0_8), reg1_8));
            sflag_8 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DL_edx(mem_reg0_8), reg1_8));
            oflag_8 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
            org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2667484);
            cpu.setOverflowFlag(oflag_8);
            cpu.setSignFlag(sflag_8);
            cpu.setZeroFlag(zflag_8);
            cpu.setParityFlag(pflag_8);
            cpu.setCarryFlag(cflag_8);
            cpu.edx = edx_9;
            // Six bytes, the length of the AND instruction, move eip to the start of the faulting
            // compare.
            cpu.eip += 6;
            cpu.handleProtectedModeException(e);
            return 3;

        }
        // On the normal path the AND's flags are never computed, because the compare's SUB flags
        // overwrite all of them below. Only the new edx value is kept.
        mem_reg0_8 = cpu.edx;
        edx_8 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DL_edx_reg0(mem_reg0_8, org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DL_edx(mem_reg0_8), reg1_8));
        seg0 = cpu.cs;
        // eip_8 is the fall-through address, the block start plus its full 15 bytes. The jump is
        // relative to this address.
        eip_8 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 15);
        // Displacement 16 for the short jump, held in a variable named like a register.
        immediate0_8 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(16);
        reg1_9 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(0);
        // The compare subtracts the immediate 0, so reg0_9 equals the loaded byte and no register
        // is changed. For example, a byte of 0 gives a result of 0, so the zero flag is set and
        // the jump can be taken.
        reg0_9 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0_8, reg1_9);
        // The zero flag is computed ahead of the other SUB flags because the jump helper needs it
        // as an input.
        zflag_8 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O8_FLAGS_reg0(reg0_9);
        try {
            // The jump helper takes CS, the fall-through eip, the displacement and the zero flag,
            // and returns the next eip. Nothing is stored until after this call can no longer
            // throw.
            eip_9 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(seg0, eip_8, immediate0_8, zflag_8);
        } catch (ProcessorException e) {
            // A fault in the jump comes after both earlier instructions. So the AND result and all
            // six SUB flags are committed, and eip moves 13 bytes to the start of the jump.
            edx_9 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DL_edx_reg0(mem_reg0_8, org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DL_edx(mem_reg0_8), reg1_8));
            cflag_8 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O8_FLAGS_reg0(reg0_9);
            pflag_8 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O8_FLAGS_reg0(reg0_9);
            reg2_8 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_8);
            aflag_8 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(reg0_9, reg1_9, reg2_8);
            sflag_8 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O8_FLAGS_reg0(reg0_9);
            oflag_8 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(reg0_9, reg1_9, reg2_8);
            org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag_8);
            cpu.setSignFlag(sflag_8);
            cpu.setZeroFlag(zflag_8);
            cpu.setAuxiliaryCarryFlag(aflag_8);
            cpu.setParityFlag(pflag_8);
            cpu.setCarryFlag(cflag_8);
            cpu.edx = edx_9;
            cpu.eip += 13;
            cpu.handleProtectedModeException(e);
            return 3;

        }
        cflag_8 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O8_FLAGS_reg0(reg0_9);
        pflag_8 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O8_FLAGS_reg0(reg0_9);
        // reg2_8 is derived from the operand before the subtraction. The auxiliary carry and
        // overflow helpers need it together with the result and the subtrahend.
        reg2_8 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_8);
        aflag_8 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(reg0_9, reg1_9, reg2_8);
        sflag_8 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O8_FLAGS_reg0(reg0_9);
        oflag_8 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(reg0_9, reg1_9, reg2_8);
        org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(oflag_8);
        cpu.setSignFlag(sflag_8);
        cpu.setZeroFlag(zflag_8);
        cpu.setAuxiliaryCarryFlag(aflag_8);
        cpu.setParityFlag(pflag_8);
        cpu.setCarryFlag(cflag_8);
        // Registers are written only here, after the last point that can throw. A fault anywhere
        // earlier therefore leaves cpu state as of the last finished instruction.
        cpu.eip = eip_9;
        cpu.edx = edx_8;
        // Every path through execute, including each exception path, returns 3, the value
        // getX86Count also reports.
        return 3;
    }

    /**
     * 15 bytes, the same as the eip advance on the normal path and the largest entry in
     * getPositions.
     */
    public int getX86Length() {
        return 15;
    }

    public int getX86Count() {
        return 3;
    }

    /**
     * Returns a fresh 22-entry array on each call, so a caller may change it. Entries 3 and 11
     * hold, in hex, the same values as the two memory displacements used in execute.
     */
    public int[] getMicrocodes() {
        int[] ucodes = new int[22];
        ucodes[0] = 0x6e;
        ucodes[1] = 0xe;
        ucodes[2] = 0xe5;
        ucodes[3] = 0x28b3f7;
        ucodes[4] = 0x58;
        ucodes[5] = 0x39;
        ucodes[6] = 0x73;
        ucodes[7] = 0x27;
        ucodes[8] = 0x0;
        ucodes[9] = 0xe;
        ucodes[10] = 0xe5;
        ucodes[11] = 0x28b3dc;
        ucodes[12] = 0x16;
        ucodes[13] = 0x1a;
        ucodes[14] = 0x0;
        ucodes[15] = 0x10;
        ucodes[16] = 0x2c;
        ucodes[17] = 0x0;
        ucodes[18] = 0x2;
        ucodes[19] = 0x8;
        ucodes[20] = 0x10;
        ucodes[21] = 0x2d;
        return ucodes;
    }

    /**
     * Parallel to getMicrocodes, with one entry per microcode. Each entry is the byte offset at
     * which that microcode's instruction ends. Entries 0 to 8 end at 6, entries 9 to 17 end at 13,
     * and entries 18 to 21 end at 15, the same offsets the exception handlers add to eip.
     */
    public int[] getPositions() {
        int[] positions = new int[22];
        positions[0] = 6;
        positions[1] = 6;
        positions[2] = 6;
        positions[3] = 6;
        positions[4] = 6;
        positions[5] = 6;
        positions[6] = 6;
        positions[7] = 6;
        positions[8] = 6;
        positions[9] = 13;
        positions[10] = 13;
        positions[11] = 13;
        positions[12] = 13;
        positions[13] = 13;
        positions[14] = 13;
        positions[15] = 13;
        positions[16] = 13;
        positions[17] = 13;
        positions[18] = 15;
        positions[19] = 15;
        positions[20] = 15;
        positions[21] = 15;
        return positions;
    }

    /**
     * Lists the block's toString followed by one line per microcode, written as the index, a colon
     * and the value in decimal. getMicrocodes builds a new array each time it is called.
     */
    public String getDisplayString() {
        StringBuilder sb = new StringBuilder();
        sb.append(this.toString()).append('\n');
        int[] ucodes = getMicrocodes();
        for (int i = 0; i < ucodes.length; i++)
            sb.append(i).append(": ").append(ucodes[i]).append('\n');
        return sb.toString();
    }
}
