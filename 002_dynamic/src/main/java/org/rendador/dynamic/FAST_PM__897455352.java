/*
 * Runs a fixed sequence of ten guest x86 instructions in protected mode as one precompiled block.
 * It reads two doublewords at DS:EBX+32 and DS:EBX+112, combines the first with a mask into ECX
 * and writes it back to EBX+32, and puts a shifted copy of the second into EAX. It then subtracts
 * that from ECX into EDX, tests EDX and ends on a short conditional jump. execute keeps all guest
 * state in locals and copies registers, flags and EIP back to the Processor only at the end, or
 * inside a catch when a step throws ProcessorException. The other methods report the block's byte
 * length, its instruction count and two parallel tables.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Declares no fields, so the only state execute reads or changes is in the Processor passed to it.
 */
public class FAST_PM__897455352
    extends ProtectedModeTemplateBlock {

    /**
     * Returns 10, the instruction count, on every path, including after a fault is passed to
     * handleProtectedModeException, so the caller cannot tell from the return value whether the
     * block finished.
     */
    public int execute(Processor cpu) {
        Segment ds;
        Segment seg;
        int ebx;
        int addr;
        int result1;
        int result2;
        int eax, ecx, edx;
        int left, right, difference;
        boolean oflag, sflag, zflag, cflag, aflag, pflag;
        int eip;
        // DS is read from cpu once into ds and reused for all three memory accesses.
        seg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds
            (ds = cpu.ds);
        // EBX is captured here and reused, and nothing in the block writes cpu.ebx, so the three
        // addresses share one base and differ only by the displacement: 32 (0x20) or 112 (0x70).
        addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate
            (ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx
                (0, ebx = cpu.ebx), 32);
        try {
            result1 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0
                (seg, addr);
        } catch (ProcessorException e) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate
                (
                ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx
                (0, ebx), 32);
            // The first load is the block's first instruction, which ends at byte 3 according to
            // getPositions. EIP therefore stays at the block start, and no register or flag is
            // committed before the exception is delivered.
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return 10;
        }
        seg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds
            (ds);
        addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate
            (ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx
                (ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                 ebx), 112);
        try {
            result2 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0
                (seg, addr);
        } catch (ProcessorException e) {
            // Before the second load, the first loaded value has already gone to ECX, so only ECX
            // is committed. EIP advances by 3, the first instruction's length, so that it points
            // at the load that raised the exception.
            ecx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(result1);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate
                (
                ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx
                (ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                 ebx), 112);
            cpu.ecx = ecx;
            cpu.eip += 3;
            cpu.handleProtectedModeException(e);
            return 10;
        }
        seg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds
            (ds);
        addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate
            (ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx
                (ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                 ebx), 32);
        // The first loaded value passes through ECX and is combined with the immediate
        // -0x20000000, which is 0xE0000000 as a 32-bit pattern. The resulting ecx feeds both the
        // store below and the later subtraction.
        ecx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0
            (ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1
             (ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx
              (ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(result1)),
              ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate
              (-0x20000000)));
        // The value written is the new ECX, stored to the same EBX+32 doubleword that the first
        // load read.
        int value = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0
                (seg, addr, value);
        } catch (ProcessorException e) {
            // In guest order the store starts at offset 0x13, after the shift and subtraction, but
            // here it runs before them. This catch therefore recomputes EAX, EDX and the
            // subtraction flags so the committed state matches the store's position, then advances
            // EIP by 19 (0x13).
            eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0
                (ProtectedModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1
                 (ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax
                  (ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(result2)),
                  ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate
                  (29)));
            left = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx
                (ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0
                 (ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx
                  (ecx)));
            right = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax
                (ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0
                 (ProtectedModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1
                  (ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax
                   (ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(result2)),
                   ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate
                   (29))));
            difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1
                (left, right);
            edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(difference);
            cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1
                (ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(left),
                 right);
            pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
            aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2
                (difference, right, 
                 ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(left));
            zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
            sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
            oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2
                (difference, right, 
                 ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(left));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate
                (
                ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx
                (ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                 ebx), 32);
            // Flags are committed before the registers and EIP, and only then is the exception
            // handler called.
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.edx = edx;
            cpu.ecx = ecx;
            cpu.eax = eax;
            cpu.eip += 19;
            cpu.handleProtectedModeException(e);
            return 10;
        }
        // Repeats the sequence from the store's catch: EDX takes ECX, EAX takes the second loaded
        // value shifted by 29, and left, right and difference are kept for the flag helpers below.
        left = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx
            (ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0
             (ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx
              (ecx)));
        right = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax
            (ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0
             (ProtectedModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1
              (ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax
               (ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(result2)),
               ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate
               (29))));
        difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1
            (left, right);
        edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(difference);
        // EAX is overwritten with EDX's value, replacing the shifted copy; right still holds the
        // shifted value, which the adjust flag needs later.
        eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0
            (ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx));
        Segment cs = cpu.cs;
        // eip is derived from the block start and the full block length 0x1c, so the jump helper
        // works from the address just past the block with the byte offset 0xb. cpu.eip itself is
        // not changed until the end.
        eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 0x1c);
        int offset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(0xb);
        // test edx, edx followed by a conditional short jump
        int test = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1
            (ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx
             (edx),
             ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx
             (edx));
        // Zero and sign come from edx combined with itself, and overflow comes from a helper that
        // takes no operand.
        zflag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0
            (test);
        sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0
            (test);
        oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
        try {
            // The jump helper receives the condition flags as arguments, because cpu still holds
            // the flags from before the block at this point.
            eip = ProtectedModeUCodeStaticMethods.eip_nef_JNG_O8_cs_eip_reg0_zflag_sflag_oflag
                (cs, eip, offset, zflag, sflag, oflag);
        } catch (ProcessorException e) {
            // If the jump throws, every earlier instruction has completed, so all registers and
            // flags are committed, with EAX taken from EDX as on the normal path. EIP advances by
            // 0x1a, where the last instruction starts according to getPositions.
            int eaxFromEdx = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0
                (ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx));
            cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(test);
            aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2
                (difference, right, 
                 ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(left));
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.edx = edx;
            cpu.ecx = ecx;
            cpu.eax = eaxFromEdx;
            cpu.eip += 0x1a;
            cpu.handleProtectedModeException(e);
            return 10;
        }
        // Carry and parity are computed only once the jump has not thrown. The adjust flag comes
        // from the earlier subtraction operands, not from test.
        cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
        pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(test);
        aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2
            (difference, right, 
             ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(left));
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setAuxiliaryCarryFlag(aflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);
        // On the normal path cpu.eip takes the value returned by the jump helper instead of being
        // incremented by the block length.
        cpu.eip = eip;
        cpu.edx = edx;
        cpu.ecx = ecx;
        cpu.eax = eax;
        return 10;
    }

    /**
     * The block is 0x1c bytes long, which matches the last entry of getPositions and the length
     * passed to the EIP update in execute.
     */
    public int getX86Length() {
        return 0x1c;
    }

    /**
     * Ten equals the number of distinct values in getPositions and the value execute returns on
     * every path.
     */
    public int getX86Count() {
        return 10;
    }

    /**
     * The table has fifty entries, the same count as getPositions. A new array is built on every
     * call, so a caller may change it without affecting later calls.
     */
    public int[] getMicrocodes() {
        int [] microcodes = new int[50];
        microcodes[0] = 0xe;
        microcodes[1] = 0x136;
        microcodes[2] = 0x3;
        microcodes[3] = 0x20;
        microcodes[4] = 0xa9;
        microcodes[5] = 0xcd;
        microcodes[6] = 0x0;
        microcodes[7] = 0xe;
        microcodes[8] = 0x136;
        microcodes[9] = 0x3;
        microcodes[10] = 0x70;
        microcodes[11] = 0xa9;
        microcodes[12] = 0x9b;
        microcodes[13] = 0x0;
        microcodes[14] = 0xcb;
        microcodes[15] = 0xa8;
        microcodes[16] = 0x0;
        microcodes[17] = 0x39;
        microcodes[18] = 0xcd;
        microcodes[19] = 0xbf;
        microcodes[20] = 0x98;
        microcodes[21] = 0x1a;
        microcodes[22] = 0x1d;
        microcodes[23] = 0x50;
        microcodes[24] = 0x9b;
        microcodes[25] = 0xd8;
        microcodes[26] = 0xcb;
        microcodes[27] = 0xd1;
        microcodes[28] = 0xdc;
        microcodes[29] = 0xc0;
        microcodes[30] = 0x10;
        microcodes[31] = 0xd1;
        microcodes[32] = 0xa7;
        microcodes[33] = 0xcb;
        microcodes[34] = 0xe;
        microcodes[35] = 0x136;
        microcodes[36] = 0x3;
        microcodes[37] = 0x20;
        microcodes[38] = 0xa1;
        microcodes[39] = 0x0;
        microcodes[40] = 0xdc;
        microcodes[41] = 0x9b;
        microcodes[42] = 0xdc;
        microcodes[43] = 0xd9;
        microcodes[44] = 0x39;
        microcodes[45] = 0xbf;
        microcodes[46] = 0x2;
        microcodes[47] = 0x8;
        microcodes[48] = 0xb;
        microcodes[49] = 0x9c;
        return microcodes;
    }

    /**
     * Each entry pairs with the same index in getMicrocodes, and the values never decrease. The
     * ten distinct values 3, 6, 0xc, 0xf, 0x11, 0x13, 0x16, 0x18, 0x1a and 0x1c mark instruction
     * boundaries. The catch blocks in execute advance EIP to the preceding boundary: 3 before the
     * second load, 0x13 before the store and 0x1a before the jump.
     */
    public int[] getPositions() {
        int [] positions = new int[50];
        positions[0] = 0x3;
        positions[1] = 0x3;
        positions[2] = 0x3;
        positions[3] = 0x3;
        positions[4] = 0x3;
        positions[5] = 0x3;
        positions[6] = 0x3;
        positions[7] = 0x6;
        positions[8] = 0x6;
        positions[9] = 0x6;
        positions[10] = 0x6;
        positions[11] = 0x6;
        positions[12] = 0x6;
        positions[13] = 0x6;
        positions[14] = 0xc;
        positions[15] = 0xc;
        positions[16] = 0xc;
        positions[17] = 0xc;
        positions[18] = 0xc;
        positions[19] = 0xc;
        positions[20] = 0xf;
        positions[21] = 0xf;
        positions[22] = 0xf;
        positions[23] = 0xf;
        positions[24] = 0xf;
        positions[25] = 0xf;
        positions[26] = 0x11;
        positions[27] = 0x11;
        positions[28] = 0x13;
        positions[29] = 0x13;
        positions[30] = 0x13;
        positions[31] = 0x13;
        positions[32] = 0x13;
        positions[33] = 0x16;
        positions[34] = 0x16;
        positions[35] = 0x16;
        positions[36] = 0x16;
        positions[37] = 0x16;
        positions[38] = 0x16;
        positions[39] = 0x16;
        positions[40] = 0x18;
        positions[41] = 0x18;
        positions[42] = 0x1a;
        positions[43] = 0x1a;
        positions[44] = 0x1a;
        positions[45] = 0x1a;
        // The final run of entries ends at 0x1c, the value getX86Length returns.
        positions[46] = 0x1c;
        positions[47] = 0x1c;
        positions[48] = 0x1c;
        positions[49] = 0x1c;
        return positions;
    }

}
