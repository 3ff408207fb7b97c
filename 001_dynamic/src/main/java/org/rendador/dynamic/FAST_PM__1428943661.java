/*
 * Runs a fixed run of six x86 instructions against a Processor in protected mode and reports their
 * byte length and count. execute loads two bytes from DS at fixed offsets, zeroes EAX and EDX and
 * places the bytes in AL and DL, ANDs the two registers and takes a conditional jump on the zero
 * flag. Register and flag results are kept in locals and written back to the cpu only at the end.
 * If a memory load or the jump throws a ProcessorException, the work done before that instruction
 * is written back, eip is advanced to that instruction's start and the cpu's handler is called.
 * getMicrocodes and getPositions are parallel arrays that describe the same 19-byte run.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Has no fields, so execute keeps all of its state in locals and the Processor passed in.
 */
public class FAST_PM__1428943661 extends ProtectedModeTemplateBlock
{
    public FAST_PM__1428943661()
    {
    }

    /**
     * Always returns 6, the same count as getX86Count, whether the block ends normally or through
     * a fault path. The cpu is changed only by the final write-back or by the write-back in a
     * fault path.
     */
    public int execute(Processor cpu)
    {
        int x86Count = 6;
        Segment ds;
        // The DS segment is read once here and reused for the second load, so both loads use the
        // same segment object.
        Segment firstSeg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds = cpu.ds);
        int firstAddr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 1889950);
        int firstByte;
        try {
            // This is the first step that can fault. Nothing has been written to the cpu yet, so
            // the catch below builds the earlier results from scratch.
            firstByte = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(firstSeg, firstAddr);
        } catch(ProcessorException e) {
            // commit the state reached before the faulting instruction
            int eax;
            // XOR of a register with itself gives 0, so EAX and EDX are written back as zero,
            // whatever they held before.
            int newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax = cpu.eax),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax)));
            int edx;
            int newEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx = cpu.edx),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx)));
            // Carry and overflow come from helpers that take no operand. Parity, zero and sign are
            // taken from the XOR result, which is always 0.
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax)));
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax)));
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax)));
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 1889950);
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.edx = newEdx;
            cpu.eax = newEax;
            // Offset 4 is the start of the faulting load, after two 2-byte instructions. It
            // matches the first change in getPositions, from 2 to 4.
            cpu.eip += 4;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }
        Segment secondSeg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // The second address is built the same way as the first, but from a reset base, with an
        // immediate 3 higher than the first.
        int secondAddr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                1889953);
        int secondByte;
        try {
            secondByte = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(secondSeg, secondAddr);
        } catch(ProcessorException e) {
            // commit the state reached before the faulting instruction
            int eax;
            int newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax = cpu.eax),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax)));
            int edx;
            // The first byte was already loaded when this fault happens, so EDX is zeroed and then
            // gets that byte in DL, unlike the first fault path.
            int newEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DL_edx_reg0(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx = cpu.edx),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx))), firstByte);
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax)));
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax)));
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax)));
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    1889953);
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.edx = newEdx;
            cpu.eax = newEax;
            // Offset 10 is where the second load begins, the same as the positions value of the
            // first load's microcodes.
            cpu.eip += 10;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }
        int eax;
        // EAX ends up as zero with the second byte in AL. For example, secondByte 0x05 gives EAX
        // 0x00000005.
        int newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax = cpu.eax),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax))), secondByte);
        int edx;
        // EDX ends up as zero with the first byte in DL. Upper bits from before never remain.
        int newEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DL_edx_reg0(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx = cpu.edx),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx))), firstByte);
        Segment cs = cpu.cs;
        // The fall-through address is eip plus the whole block length of 19, the same as
        // getX86Length.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 19);
        // The conditional jump uses a signed 8-bit displacement of 5 from the fall-through
        // address.
        int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(5);
        // The AND only computes flags; newEdx and newEax are written back unchanged. With DL 0x0C
        // and AL 0x03 the result is 0, so zflag is set; with AL 0x05 the result is 0x04 and zflag
        // is clear.
        int andResult = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(newEdx),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(newEax));
        boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
        int jumpEip;
        try {
            // The jump helper is given CS, the fall-through eip, the offset and zflag, and returns
            // the next eip. It can throw, so this gets its own fault path.
            jumpEip = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(cs, nextEip, jumpOffset, zflag);
        } catch(ProcessorException e) {
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.edx = newEdx;
            cpu.eax = newEax;
            // Offset 17 is the start of the jump instruction. Both loads and the AND have
            // completed by then, so their registers and flags are written back.
            cpu.eip += 17;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }
        boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
        boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
        boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
        boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);
        // eip is replaced, not incremented, because jumpEip already holds either the fall-through
        // address or the jump target.
        cpu.eip = jumpEip;
        cpu.edx = newEdx;
        cpu.eax = newEax;
        return x86Count;

    }

    /**
     * Must agree with the 19 passed to the eip update in execute and with the last value in
     * getPositions.
     */
    public int getX86Length()
    {
        return 19;
    }

    /**
     * Agrees with the six distinct values in getPositions: 2, 4, 10, 15, 17 and 19.
     */
    public int getX86Count()
    {
        return 6;
    }

    /**
     * Builds a new 30-entry array on each call. Entry i lines up with entry i of getPositions.
     */
    public int[] getMicrocodes()
    {
        int[] codes = new int[30];

        codes[0] = 220;
        codes[1] = 217;
        codes[2] = 41;
        codes[3] = 209;
        codes[4] = 191;
        codes[5] = 152;
        codes[6] = 192;
        codes[7] = 41;
        codes[8] = 155;
        codes[9] = 191;
        codes[10] = 14;
        codes[11] = 229;
        codes[12] = 1889950;
        codes[13] = 22;
        codes[14] = 115;
        codes[15] = 0;
        codes[16] = 14;
        codes[17] = 229;
        codes[18] = 1889953;
        codes[19] = 22;
        codes[20] = 24;
        codes[21] = 0;
        codes[22] = 220;
        codes[23] = 192;
        codes[24] = 57;
        codes[25] = 191;
        codes[26] = 2;
        codes[27] = 8;
        codes[28] = 5;
        codes[29] = 45;

        return codes;
    }

    /**
     * Each entry is a byte offset within the block, given for the microcode at the same index. The
     * values never decrease and end at 19.
     */
    public int[] getPositions()
    {
        int[] positions = new int[30];

        positions[0] = 2;
        positions[1] = 2;
        positions[2] = 2;
        positions[3] = 2;
        positions[4] = 2;
        positions[5] = 4;
        positions[6] = 4;
        positions[7] = 4;
        positions[8] = 4;
        positions[9] = 4;
        positions[10] = 10;
        positions[11] = 10;
        positions[12] = 10;
        positions[13] = 10;
        positions[14] = 10;
        positions[15] = 10;
        positions[16] = 15;
        positions[17] = 15;
        positions[18] = 15;
        positions[19] = 15;
        positions[20] = 15;
        positions[21] = 15;
        positions[22] = 17;
        positions[23] = 17;
        positions[24] = 17;
        positions[25] = 17;
        positions[26] = 19;
        positions[27] = 19;
        positions[28] = 19;
        positions[29] = 19;

        return positions;
    }

    /**
     * Lists each microcode value on its own line with its index, after the block's toString and a
     * newline.
     */
    public String getDisplayString()
    {
        StringBuilder builder = new StringBuilder();
        builder.append(toString());
        builder.append('\n');

        int[] ustream = getMicrocodes();
        for (int i = 0; i < ustream.length; i++) {
            builder.append(i);
            builder.append(": ");
            builder.append(ustream[i]);
            builder.append('\n');
        }

        return builder.toString();
    }
}
