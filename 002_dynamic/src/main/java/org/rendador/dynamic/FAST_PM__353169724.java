/*
 * Runs three x86 instructions as one block against a Processor: it loads a dword from DS at ECX+4
 * into EAX, loads the byte at DS:EAX, computes the flags of that byte minus 0, and takes a short
 * conditional jump on the zero flag. Results are held in locals and written back at the end, and
 * each of the three calls that can fault has its own catch block. Each catch commits exactly the
 * state of the instructions that finished before it and moves EIP to the start of the faulting
 * instruction. The four describing methods below must agree with execute on the length, the
 * instruction count and the microcode layout.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__353169724 extends ProtectedModeTemplateBlock
{
    /**
     * Returns 3, the instruction count, on every path, including each of the three fault exits.
     */
    public int execute(Processor ___ctx) {
        final int x86Count = 3;
        Segment ds;
        // DS is read once and kept in ds, so both memory loads use the same segment object even
        // though the byte load comes later.
        Segment dwordSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds = ___ctx.ds);
        // Builds the dword address from a base of 0 plus ECX and then adds the immediate 4; with
        // ECX = 0x100 the load reads DS:0x104.
        int addr0_nef_ADDR_IB_addr0_immediate = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(0,
                ___ctx.ecx), 4);
        int reg0_hef_LOAD0_MEM_DWORD_seg0_addr0;
        try {
            // The first memory access can fault, for example on the segment or page checks inside
            // the helper, which is why it sits in its own try.
            reg0_hef_LOAD0_MEM_DWORD_seg0_addr0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(dwordSegment,
                    addr0_nef_ADDR_IB_addr0_immediate);
        } catch (ProcessorException pex1) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(0,
                    ___ctx.ecx), 4);
            // A fault in the first instruction happens before anything has finished, so EIP stays
            // on the block start and no register is committed.
            ___ctx.eip += 0;
            ___ctx.handleProtectedModeException(pex1);
            return x86Count;
        }
        int loadedDword = reg0_hef_LOAD0_MEM_DWORD_seg0_addr0;
        Segment byteSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int eax_nef_STORE0_EAX_reg0;
        // The loaded dword becomes the new EAX and also the address of the byte load; the address
        // is built after an address reset, from zero plus EAX.
        int addr0_nef_ADDR_EAX_addr0_eax = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                eax_nef_STORE0_EAX_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(loadedDword));
        int reg0_hef_LOAD0_MEM_BYTE_seg0_addr0;
        try {
            reg0_hef_LOAD0_MEM_BYTE_seg0_addr0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(byteSegment,
                    addr0_nef_ADDR_EAX_addr0_eax);
        } catch (ProcessorException pex2) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    eax_nef_STORE0_EAX_reg0);
            // The dword load has already finished, so EAX is committed and EIP is moved 3 bytes
            // forward to the faulting byte load, which per getPositions starts at byte 3.
            ___ctx.eax = eax_nef_STORE0_EAX_reg0;
            ___ctx.eip += 3;
            ___ctx.handleProtectedModeException(pex2);
            return x86Count;
        }
        int loadedByte = reg0_hef_LOAD0_MEM_BYTE_seg0_addr0;
        Segment cs = ___ctx.cs;
        // The branch target is resolved relative to the end of the 8-byte block, combined with the
        // displacement 13 loaded below.
        int eip_nef_EIP_UPDATE_eip_x86length = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(___ctx.eip,
                8);
        int reg0_nef_LOAD0_IB_immediate = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(13);
        int reg1_nef_LOAD1_IB_immediate;
        int reg0_nef_SUB_reg0_reg1;
        boolean zflag_nef_SUB_O8_FLAGS_reg0;
        // The byte is compared with the immediate 0 by subtraction; the zero flag of that result
        // decides the branch. A byte of 0 gives a zero result and a set flag, and any other byte
        // clears it.
        boolean jumpZeroFlag = zflag_nef_SUB_O8_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O8_FLAGS_reg0(reg0_nef_SUB_reg0_reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(loadedByte,
                reg1_nef_LOAD1_IB_immediate = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(0)));
        int eip_nef_JNZ_O8_cs_eip_reg0_zflag;
        try {
            // The jump helper gets CS, the updated EIP, the displacement and the zero flag; only
            // this call in the last instruction can throw.
            eip_nef_JNZ_O8_cs_eip_reg0_zflag = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(cs,
                    eip_nef_EIP_UPDATE_eip_x86length, reg0_nef_LOAD0_IB_immediate, jumpZeroFlag);
        } catch (ProcessorException pex3) {
            // Commit the compare flags and EAX before handing the fault of the jump over
            boolean cflag_nef_SUB_O8_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O8_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
            boolean pflag_nef_SUB_O8_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O8_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
            int reg2_nef_SUB_reg0;
            boolean aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1,
                    reg1_nef_LOAD1_IB_immediate,
                    reg2_nef_SUB_reg0 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(loadedByte));
            boolean sflag_nef_SUB_O8_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O8_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
            boolean oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1,
                    reg1_nef_LOAD1_IB_immediate, reg2_nef_SUB_reg0);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            ___ctx.setOverflowFlag(oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2);
            ___ctx.setSignFlag(sflag_nef_SUB_O8_FLAGS_reg0);
            ___ctx.setZeroFlag(zflag_nef_SUB_O8_FLAGS_reg0);
            ___ctx.setAuxiliaryCarryFlag(aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2);
            ___ctx.setParityFlag(pflag_nef_SUB_O8_FLAGS_reg0);
            ___ctx.setCarryFlag(cflag_nef_SUB_O8_FLAGS_reg0);
            ___ctx.eax = eax_nef_STORE0_EAX_reg0;
            // Both loads finished, so the compare flags and EAX are committed and EIP is moved to
            // byte 6, where the jump instruction begins.
            ___ctx.eip += 6;
            ___ctx.handleProtectedModeException(pex3);
            return x86Count;
        }
        // On success the remaining five flags are computed from the same subtraction, with reg2
        // holding the original byte for the auxiliary and overflow flags.
        boolean cflag_nef_SUB_O8_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O8_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
        boolean pflag_nef_SUB_O8_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O8_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
        int reg2_nef_SUB_reg0;
        boolean aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1,
                reg1_nef_LOAD1_IB_immediate, reg2_nef_SUB_reg0 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(loadedByte));
        boolean sflag_nef_SUB_O8_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O8_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
        boolean oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1,
                reg1_nef_LOAD1_IB_immediate, reg2_nef_SUB_reg0);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        ___ctx.setOverflowFlag(oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2);
        ___ctx.setSignFlag(sflag_nef_SUB_O8_FLAGS_reg0);
        ___ctx.setZeroFlag(zflag_nef_SUB_O8_FLAGS_reg0);
        ___ctx.setAuxiliaryCarryFlag(aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2);
        ___ctx.setParityFlag(pflag_nef_SUB_O8_FLAGS_reg0);
        ___ctx.setCarryFlag(cflag_nef_SUB_O8_FLAGS_reg0);
        // EIP receives whichever address the conditional jump chose, replacing the old value
        // instead of adding an offset.
        ___ctx.eip = eip_nef_JNZ_O8_cs_eip_reg0_zflag;
        ___ctx.eax = eax_nef_STORE0_EAX_reg0;
        return x86Count;
    }

    /**
     * Byte length of the three instructions; it matches the 8 used for the EIP update and the last
     * entry of getPositions.
     */
    public int getX86Length() {
        return 8;
    }

    public int getX86Count() {
        return 3;
    }

    /**
     * Nineteen micro-operation codes for the block in execution order, each paired by index with
     * an entry of getPositions.
     */
    public int[] getMicrocodes() {
        int[] ___ucodes = new int[19];

        ___ucodes[0] = 0xe;
        ___ucodes[1] = 0x134;
        ___ucodes[2] = 0x3;
        ___ucodes[3] = 0x4;
        ___ucodes[4] = 0xa9;
        ___ucodes[5] = 0x9b;
        ___ucodes[6] = 0x0;
        ___ucodes[7] = 0xe;
        ___ucodes[8] = 0x133;
        ___ucodes[9] = 0x16;
        ___ucodes[10] = 0x1a;
        ___ucodes[11] = 0x0;
        ___ucodes[12] = 0x10;
        ___ucodes[13] = 0x2c;
        ___ucodes[14] = 0x0;
        ___ucodes[15] = 0x2;
        ___ucodes[16] = 0x8;
        ___ucodes[17] = 0xd;
        ___ucodes[18] = 0x17;

        return ___ucodes;
    }

    /**
     * For each microcode, the byte offset where its instruction ends: seven entries end at 3,
     * eight at 6 and four at 8, one group per instruction. This array must keep the same length as
     * getMicrocodes.
     */
    public int[] getPositions() {
        int[] ___x86positions = new int[19];

        ___x86positions[0] = 3;
        ___x86positions[1] = 3;
        ___x86positions[2] = 3;
        ___x86positions[3] = 3;
        ___x86positions[4] = 3;
        ___x86positions[5] = 3;
        ___x86positions[6] = 3;
        ___x86positions[7] = 6;
        ___x86positions[8] = 6;
        ___x86positions[9] = 6;
        ___x86positions[10] = 6;
        ___x86positions[11] = 6;
        ___x86positions[12] = 6;
        ___x86positions[13] = 6;
        ___x86positions[14] = 6;
        ___x86positions[15] = 8;
        ___x86positions[16] = 8;
        ___x86positions[17] = 8;
        ___x86positions[18] = 8;

        return ___x86positions;
    }
}
