/*
 * Runs one fixed stretch of guest code against a Processor. It reads a few registers, performs
 * eight memory loads through the Segment taken from cpu.ds, and combines the loaded values through
 * ProtectedModeUCodeStaticMethods helpers, ending with a compare and a conditional EIP update.
 * Intermediate register values live only in locals, and no Processor field is assigned until an
 * exit, so each exit writes back one consistent state. Each load and the final jump helper sit in
 * a try whose catch rebuilds the registers and flags reached so far, advances EIP and passes the
 * exception to handleProtectedModeException. The four getters report fixed facts about the same
 * stretch.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Declares no fields of its own: all working values are locals of execute, and all lasting effects
 * go to the Processor passed in. The four methods after execute return constants that must stay in
 * step with execute: the 67 that the fall-through EIP is computed from, the 19 that every exit
 * returns, and two 106-entry tables whose positions top out at 67.
 */
public class FAST_PM__65457577 extends ProtectedModeTemplateBlock
{
    /**
     * Returns 19 on every path, whether the stretch completes or a guarded helper throws. The
     * normal path reads cpu.eax, cpu.edx, cpu.ds, cpu.cs and cpu.eip, threads the loaded values
     * through nested helper calls, and only at the end writes six flags, EIP, ESI, EBX, ECX and
     * EAX. Each catch block writes a smaller or equal set of registers, since later steps never
     * ran, and adds a partial offset to EIP instead of using the jump result.
     */
    public int execute(Processor cpu)
    {
        // Kept in one local so that all ten exits, the nine catch blocks and the normal end,
        // return the same 19 that getX86Count reports; changing one without the other makes them
        // disagree.
        int x86Count = 19;
        Segment ds;
        // cpu.ds is read once into ds, and every later load passes a Segment derived from that
        // same value, so all eight memory reads use the segment as it stood on entry even though
        // each gets its own seg variable.
        Segment seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds = cpu.ds);
        // The first displacement, 2238624, is combined with the literal base 0, whereas every
        // later address computation starts from addr0_nef_MEM_RESET(); the resulting int is the
        // address handed to the dword load.
        int addr0_nef_ADDR_ID_addr0_immediate = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0,
                2238624);
        int reg0_hef_LOAD0_MEM_DWORD_seg0_addr0;
        // First of nine guarded calls. Its result reaches memDword0 only on success; on a throw
        // nothing has been written to cpu yet, so the catch block can build the exit state from
        // scratch without undoing anything.
        try {
            reg0_hef_LOAD0_MEM_DWORD_seg0_addr0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0,
                    addr0_nef_ADDR_ID_addr0_immediate);
        } catch (ProcessorException e) {
            // Only one step has taken effect before this load: EAX combined with itself by the XOR
            // helper. The catch recomputes that value from a fresh read of cpu.eax, derives
            // parity, zero and sign from the same XOR result, and takes carry and overflow from
            // helpers that receive no operands at all.
            int eax;
            int eax_nef_STORE0_EAX_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax = cpu.eax),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax)));
            boolean cflag_nef_BITWISE_FLAGS_O32 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean pflag_nef_BITWISE_FLAGS_O32_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax)));
            boolean zflag_nef_BITWISE_FLAGS_O32_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax)));
            boolean sflag_nef_BITWISE_FLAGS_O32_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax)));
            boolean oflag_nef_BITWISE_FLAGS_O32 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2238624);
            // Flags are written in the same order in every exit: overflow, sign, zero, auxiliary
            // carry where the exit tracks it, parity, then carry. Registers follow, then EIP, so
            // the Processor is fully updated before the exception is handed on.
            cpu.setOverflowFlag(oflag_nef_BITWISE_FLAGS_O32);
            cpu.setSignFlag(sflag_nef_BITWISE_FLAGS_O32_reg0);
            cpu.setZeroFlag(zflag_nef_BITWISE_FLAGS_O32_reg0);
            cpu.setParityFlag(pflag_nef_BITWISE_FLAGS_O32_reg0);
            cpu.setCarryFlag(cflag_nef_BITWISE_FLAGS_O32);
            // EBX is not written here because its load is the one that threw; EAX is the only
            // register changed so far.
            cpu.eax = eax_nef_STORE0_EAX_reg0;
            // EIP moves by 2, the position shared by microcode entries 0 to 4 in getPositions,
            // which is the point the stretch had reached before this load.
            cpu.eip += 2;
            // Called only after the register and EIP writes, so the handler sees the Processor as
            // of the step that threw; the block then stops without running any later step.
            cpu.handleProtectedModeException(e);
            return x86Count;
        }
        // The dword read from displacement 2238624 becomes the value stored to EBX. It is held in
        // a local because it feeds the IMUL chain and is rebuilt by every later catch block.
        int memDword0 = reg0_hef_LOAD0_MEM_DWORD_seg0_addr0;
        // seg1 comes from the saved ds rather than from a second read of cpu.ds.
        Segment seg1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int edx;
        // cpu.edx is read once here and reused for the byte at the EDX address and the byte at EDX
        // plus 1, so both reads use the entry value; no exit ever writes EDX back.
        int addr0_nef_ADDR_EDX_addr0_edx = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                edx = cpu.edx);
        int reg0_hef_LOAD0_MEM_BYTE_seg0_addr0;
        // Second guarded load: a single byte at the EDX-based address, later merged into the low
        // byte of EAX.
        try {
            reg0_hef_LOAD0_MEM_BYTE_seg0_addr0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(seg1,
                    addr0_nef_ADDR_EDX_addr0_edx);
        } catch (ProcessorException e) {
            // Two steps have completed here: the XOR on EAX and the dword load for EBX. The catch
            // recomputes the XOR result and its flags exactly as the first catch does and adds the
            // EBX value taken from memDword0.
            int eax;
            int eax_nef_STORE0_EAX_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax = cpu.eax),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax)));
            int ebx_nef_STORE0_EBX_reg0;
            // newEbx is memDword0 passed through the EBX store helper; it is the only register
            // this exit adds over the first.
            int newEbx = ebx_nef_STORE0_EBX_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(memDword0);
            boolean cflag_nef_BITWISE_FLAGS_O32 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean pflag_nef_BITWISE_FLAGS_O32_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax)));
            boolean zflag_nef_BITWISE_FLAGS_O32_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax)));
            boolean sflag_nef_BITWISE_FLAGS_O32_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax)));
            boolean oflag_nef_BITWISE_FLAGS_O32 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    edx);
            cpu.setOverflowFlag(oflag_nef_BITWISE_FLAGS_O32);
            cpu.setSignFlag(sflag_nef_BITWISE_FLAGS_O32_reg0);
            cpu.setZeroFlag(zflag_nef_BITWISE_FLAGS_O32_reg0);
            cpu.setParityFlag(pflag_nef_BITWISE_FLAGS_O32_reg0);
            cpu.setCarryFlag(cflag_nef_BITWISE_FLAGS_O32);
            cpu.ebx = newEbx;
            cpu.eax = eax_nef_STORE0_EAX_reg0;
            // An advance of 8 matches positions entries 5 to 10, the boundary reached after the
            // first two steps.
            cpu.eip += 8;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }
        // memByte0 enters the arithmetic only through eax_nef_STORE0_AL_eax_reg0, which merges it
        // into the XOR result for EAX.
        int memByte0 = reg0_hef_LOAD0_MEM_BYTE_seg0_addr0;
        Segment seg2 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // Same displacement 2238624 as the first load, read a second time through a new address
        // built from addr0_nef_MEM_RESET(). This copy ends up in ESI while the first went to EBX,
        // and neither value is substituted for the other.
        int addr0_nef_ADDR_ID_addr0_immediate1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                2238624);
        int reg0_hef_LOAD0_MEM_DWORD_seg0_addr01;
        // Third guarded load. A throw here means the AL merge, the IMUL of EAX by EBX and the XOR
        // of EBX with itself have all taken effect, and the catch reproduces all three.
        try {
            reg0_hef_LOAD0_MEM_DWORD_seg0_addr01 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg2,
                    addr0_nef_ADDR_ID_addr0_immediate1);
        } catch (ProcessorException e) {
            // From this catch on, parity, zero and sign no longer come from the EAX XOR but from
            // the XOR of EBX with itself, the last flag-setting step before this load; carry and
            // overflow still come from the operand-free bitwise helpers.
            int eax;
            int ebx_nef_STORE0_EBX_reg0;
            // Read inside out: cpu.eax is XORed with itself, stored to EAX, its low byte replaced
            // by memByte0, loaded as the first IMUL operand, and multiplied by EBX, which is
            // memDword0 passed through the EBX helper. The assignment nested in the argument list
            // also sets ebx_nef_STORE0_EBX_reg0 for the lines that follow, so the order of
            // evaluation matters.
            int eax_nef_STORE0_EAX_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_IMUL_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax = cpu.eax),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax))), memByte0)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ebx_nef_STORE0_EBX_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(memDword0))));
            // EBX for this exit is the XOR of the loaded EBX with itself, computed after the IMUL
            // already consumed the loaded value; the product lives in EAX, not in this register.
            int ebx_nef_STORE0_EBX_reg01 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_nef_STORE0_EBX_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ebx_nef_STORE0_EBX_reg0)));
            boolean cflag_nef_BITWISE_FLAGS_O32 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean pflag_nef_BITWISE_FLAGS_O32_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_nef_STORE0_EBX_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ebx_nef_STORE0_EBX_reg0)));
            boolean zflag_nef_BITWISE_FLAGS_O32_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_nef_STORE0_EBX_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ebx_nef_STORE0_EBX_reg0)));
            boolean sflag_nef_BITWISE_FLAGS_O32_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_nef_STORE0_EBX_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ebx_nef_STORE0_EBX_reg0)));
            boolean oflag_nef_BITWISE_FLAGS_O32 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    2238624);
            cpu.setOverflowFlag(oflag_nef_BITWISE_FLAGS_O32);
            cpu.setSignFlag(sflag_nef_BITWISE_FLAGS_O32_reg0);
            cpu.setZeroFlag(zflag_nef_BITWISE_FLAGS_O32_reg0);
            cpu.setParityFlag(pflag_nef_BITWISE_FLAGS_O32_reg0);
            cpu.setCarryFlag(cflag_nef_BITWISE_FLAGS_O32);
            cpu.ebx = ebx_nef_STORE0_EBX_reg01;
            cpu.eax = eax_nef_STORE0_EAX_reg0;
            // EIP advances 15, the position of entries 20 to 24, since five steps precede the
            // dword load that threw.
            cpu.eip += 15;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }
        // memDword1 is the second read of displacement 2238624 and becomes the starting ESI value.
        int memDword1 = reg0_hef_LOAD0_MEM_DWORD_seg0_addr01;
        Segment seg3 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // The address is EDX plus the byte immediate 1 through ADDR_IB, built from the saved edx,
        // so it sits one past the address used for memByte0.
        int addr0_nef_ADDR_IB_addr0_immediate = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                edx), 1);
        int reg0_hef_LOAD0_MEM_BYTE_seg0_addr01;
        try {
            reg0_hef_LOAD0_MEM_BYTE_seg0_addr01 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(seg3,
                    addr0_nef_ADDR_IB_addr0_immediate);
        } catch (ProcessorException e) {
            // Same state as the previous catch plus ESI, which now holds memDword1; flags are
            // still those of the EBX XOR.
            int eax;
            int ebx_nef_STORE0_EBX_reg0;
            int eax_nef_STORE0_EAX_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_IMUL_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax = cpu.eax),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax))), memByte0)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ebx_nef_STORE0_EBX_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(memDword0))));
            int ebx_nef_STORE0_EBX_reg01 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_nef_STORE0_EBX_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ebx_nef_STORE0_EBX_reg0)));
            // ESI here is memDword1 unchanged, because the multiply into ESI comes after the byte
            // load that threw.
            int esi_nef_STORE0_ESI_reg0 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(memDword1);
            boolean cflag_nef_BITWISE_FLAGS_O32 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean pflag_nef_BITWISE_FLAGS_O32_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_nef_STORE0_EBX_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ebx_nef_STORE0_EBX_reg0)));
            boolean zflag_nef_BITWISE_FLAGS_O32_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_nef_STORE0_EBX_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ebx_nef_STORE0_EBX_reg0)));
            boolean sflag_nef_BITWISE_FLAGS_O32_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_nef_STORE0_EBX_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ebx_nef_STORE0_EBX_reg0)));
            boolean oflag_nef_BITWISE_FLAGS_O32 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    edx), 1);
            cpu.setOverflowFlag(oflag_nef_BITWISE_FLAGS_O32);
            cpu.setSignFlag(sflag_nef_BITWISE_FLAGS_O32_reg0);
            cpu.setZeroFlag(zflag_nef_BITWISE_FLAGS_O32_reg0);
            cpu.setParityFlag(pflag_nef_BITWISE_FLAGS_O32_reg0);
            cpu.setCarryFlag(cflag_nef_BITWISE_FLAGS_O32);
            cpu.esi = esi_nef_STORE0_ESI_reg0;
            cpu.ebx = ebx_nef_STORE0_EBX_reg01;
            cpu.eax = eax_nef_STORE0_EAX_reg0;
            // An advance of 21 equals positions entries 25 to 30.
            cpu.eip += 21;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }
        // memByte1 lands in the low byte of the XORed EBX through ebx_nef_STORE0_BL_ebx_reg0 and
        // so becomes the IMUL multiplier for ESI.
        int memByte1 = reg0_hef_LOAD0_MEM_BYTE_seg0_addr01;
        Segment seg4 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // New displacement 2238600 for the dword added to EAX further on.
        int addr0_nef_ADDR_ID_addr0_immediate2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                2238600);
        int reg1_hef_LOAD1_MEM_DWORD_seg0_addr0;
        try {
            // Uses the LOAD1 form, so the result plays the second-operand role: memDword2 is later
            // passed to reg0_nef_ADD_reg0_reg1 beside EAX.
            reg1_hef_LOAD1_MEM_DWORD_seg0_addr0 = ProtectedModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_DWORD_seg0_addr0(seg4,
                    addr0_nef_ADDR_ID_addr0_immediate2);
        } catch (ProcessorException e) {
            // The multiply into ESI has run by now, so carry and overflow come from the IMUL flag
            // helpers, while parity, zero and sign still come from the EBX XOR step.
            int eax;
            int ebx_nef_STORE0_EBX_reg0;
            int eax_nef_STORE0_EAX_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_IMUL_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax = cpu.eax),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax))), memByte0)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ebx_nef_STORE0_EBX_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(memDword0))));
            // EBX for this exit is the XOR result with memByte1 stored into its low byte.
            int ebx_nef_STORE0_BL_ebx_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BL_ebx_reg0(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_nef_STORE0_EBX_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ebx_nef_STORE0_EBX_reg0))), memByte1);
            // ESI is memDword1 multiplied by the EBX value just built. The whole EBX expression is
            // repeated inline rather than read from the local, so any edit to it must be made in
            // every copy, here and in all later exits.
            int esi_nef_STORE0_ESI_reg0 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_IMUL_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(memDword1)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BL_ebx_reg0(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_nef_STORE0_EBX_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ebx_nef_STORE0_EBX_reg0))), memByte1))));
            // The IMUL carry and overflow helpers take the same two operands as the product, so
            // both flags reflect this multiply rather than the earlier one into EAX.
            boolean cflag_nef_IMUL_O32_reg0_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_IMUL_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(memDword1)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BL_ebx_reg0(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_nef_STORE0_EBX_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ebx_nef_STORE0_EBX_reg0))), memByte1)));
            boolean pflag_nef_BITWISE_FLAGS_O32_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_nef_STORE0_EBX_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ebx_nef_STORE0_EBX_reg0)));
            boolean zflag_nef_BITWISE_FLAGS_O32_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_nef_STORE0_EBX_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ebx_nef_STORE0_EBX_reg0)));
            boolean sflag_nef_BITWISE_FLAGS_O32_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_nef_STORE0_EBX_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ebx_nef_STORE0_EBX_reg0)));
            boolean oflag_nef_IMUL_O32_reg0_reg1 = ProtectedModeUCodeStaticMethods.oflag_nef_IMUL_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(memDword1)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BL_ebx_reg0(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_nef_STORE0_EBX_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ebx_nef_STORE0_EBX_reg0))), memByte1)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    2238600);
            cpu.setOverflowFlag(oflag_nef_IMUL_O32_reg0_reg1);
            cpu.setSignFlag(sflag_nef_BITWISE_FLAGS_O32_reg0);
            cpu.setZeroFlag(zflag_nef_BITWISE_FLAGS_O32_reg0);
            cpu.setParityFlag(pflag_nef_BITWISE_FLAGS_O32_reg0);
            cpu.setCarryFlag(cflag_nef_IMUL_O32_reg0_reg1);
            cpu.esi = esi_nef_STORE0_ESI_reg0;
            cpu.ebx = ebx_nef_STORE0_BL_ebx_reg0;
            cpu.eax = eax_nef_STORE0_EAX_reg0;
            // 27 is the position of entries 38 to 41.
            cpu.eip += 27;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }
        // memDword2 is added to EAX in the next step.
        int memDword2 = reg1_hef_LOAD1_MEM_DWORD_seg0_addr0;
        Segment seg5 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // Displacement 2238608 is the source of the next EBX value.
        int addr0_nef_ADDR_ID_addr0_immediate3 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                2238608);
        int reg0_hef_LOAD0_MEM_DWORD_seg0_addr02;
        try {
            reg0_hef_LOAD0_MEM_DWORD_seg0_addr02 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg5,
                    addr0_nef_ADDR_ID_addr0_immediate3);
        } catch (ProcessorException e) {
            // Three more steps are live here: EAX plus memDword2, ECX set from an address formed
            // from that new EAX plus 65535, and ESI plus the new EAX. Flags come from the ADD into
            // ESI, and this is the first exit that also sets the auxiliary carry flag.
            int eax;
            int ebx_nef_STORE0_EBX_reg0;
            int eax_nef_STORE0_EAX_reg0;
            // newEax wraps the earlier IMUL chain in reg0_nef_ADD_reg0_reg1 with memDword2 as the
            // second operand; the nested assignment also records EBX's loaded value for the chains
            // below.
            int newEax = eax_nef_STORE0_EAX_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_IMUL_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax = cpu.eax),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax))), memByte0)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ebx_nef_STORE0_EBX_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(memDword0))))),
                    memDword2));
            // ECX takes the computed address value itself through reg0_nef_LOAD0_ADDR_addr0; no
            // Segment is passed and no memory is read. For a new EAX of 256 the two address inputs
            // are 256 and 65535, summing to 65791 before any wrap the helpers apply.
            int ecx_nef_STORE0_ECX_reg0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    eax_nef_STORE0_EAX_reg0), 65535)));
            int ebx_nef_STORE0_BL_ebx_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BL_ebx_reg0(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_nef_STORE0_EBX_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ebx_nef_STORE0_EBX_reg0))), memByte1);
            // ESI adds the new EAX to the IMUL product; this sum is the value every ADD flag
            // helper below is given.
            int esi_nef_STORE0_ESI_reg0 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_IMUL_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(memDword1)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BL_ebx_reg0(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_nef_STORE0_EBX_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ebx_nef_STORE0_EBX_reg0))), memByte1))))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax_nef_STORE0_EAX_reg0)));
            // Carry uses reg1, the new EAX, and reg2_nef_ADD_reg0 of the pre-add ESI, so the
            // helper sees both addends rather than only the sum.
            boolean cflag_nef_ADD_O32_FLAGS_reg1_reg2 = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax_nef_STORE0_EAX_reg0),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_IMUL_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(memDword1)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BL_ebx_reg0(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_nef_STORE0_EBX_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ebx_nef_STORE0_EBX_reg0))), memByte1)))))));
            boolean pflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_IMUL_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(memDword1)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BL_ebx_reg0(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_nef_STORE0_EBX_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ebx_nef_STORE0_EBX_reg0))), memByte1))))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax_nef_STORE0_EAX_reg0)));
            // Auxiliary carry and overflow each take sum, addend and reg2 value, because both
            // depend on the operands as well as on the result.
            boolean aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_IMUL_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(memDword1)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BL_ebx_reg0(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_nef_STORE0_EBX_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ebx_nef_STORE0_EBX_reg0))), memByte1))))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax_nef_STORE0_EAX_reg0)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax_nef_STORE0_EAX_reg0),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_IMUL_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(memDword1)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BL_ebx_reg0(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_nef_STORE0_EBX_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ebx_nef_STORE0_EBX_reg0))), memByte1)))))));
            boolean zflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_IMUL_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(memDword1)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BL_ebx_reg0(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_nef_STORE0_EBX_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ebx_nef_STORE0_EBX_reg0))), memByte1))))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax_nef_STORE0_EAX_reg0)));
            boolean sflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_IMUL_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(memDword1)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BL_ebx_reg0(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_nef_STORE0_EBX_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ebx_nef_STORE0_EBX_reg0))), memByte1))))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax_nef_STORE0_EAX_reg0)));
            boolean oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_IMUL_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(memDword1)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BL_ebx_reg0(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_nef_STORE0_EBX_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ebx_nef_STORE0_EBX_reg0))), memByte1))))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax_nef_STORE0_EAX_reg0)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax_nef_STORE0_EAX_reg0),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_IMUL_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(memDword1)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BL_ebx_reg0(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_nef_STORE0_EBX_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ebx_nef_STORE0_EBX_reg0))), memByte1)))))));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    2238608);
            cpu.setOverflowFlag(oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
            cpu.setSignFlag(sflag_nef_ADD_O32_FLAGS_reg0);
            cpu.setZeroFlag(zflag_nef_ADD_O32_FLAGS_reg0);
            // The five earlier exits never call setAuxiliaryCarryFlag, so they leave that flag as
            // the Processor had it; from here on it is written.
            cpu.setAuxiliaryCarryFlag(aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
            cpu.setParityFlag(pflag_nef_ADD_O32_FLAGS_reg0);
            cpu.setCarryFlag(cflag_nef_ADD_O32_FLAGS_reg1_reg2);
            cpu.esi = esi_nef_STORE0_ESI_reg0;
            cpu.ebx = ebx_nef_STORE0_BL_ebx_reg0;
            cpu.ecx = ecx_nef_STORE0_ECX_reg0;
            cpu.eax = newEax;
            // 41 matches entries 58 to 62; the three completed steps move the stretch 14 bytes
            // past the previous exit's 27.
            cpu.eip += 41;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }
        // memDword3 is the EBX value for the rest of the stretch and the base of the word address
        // two steps on.
        int memDword3 = reg0_hef_LOAD0_MEM_DWORD_seg0_addr02;
        Segment seg6 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // Displacement 2065132 supplies the dword that becomes EAX and the index of the word
        // address.
        int addr0_nef_ADDR_ID_addr0_immediate4 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                2065132);
        int reg0_hef_LOAD0_MEM_DWORD_seg0_addr03;
        try {
            reg0_hef_LOAD0_MEM_DWORD_seg0_addr03 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg6,
                    addr0_nef_ADDR_ID_addr0_immediate4);
        } catch (ProcessorException e) {
            // Adds EBX equal to memDword3 and a decrement of ESI. The decrement supplies overflow,
            // sign, zero, auxiliary carry and parity, but carry is left from the ESI addition.
            int eax;
            int ebx_nef_STORE0_EBX_reg0;
            int eax_nef_STORE0_EAX_reg0;
            int newEax = eax_nef_STORE0_EAX_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_IMUL_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax = cpu.eax),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax))), memByte0)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ebx_nef_STORE0_EBX_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(memDword0))))),
                    memDword2));
            int ecx_nef_STORE0_ECX_reg0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    eax_nef_STORE0_EAX_reg0), 65535)));
            int ebx_nef_STORE0_EBX_reg01;
            // This EBX replaces the BL-merged value; the XOR and BL chains below still use the
            // older EBX, but only as inputs to ESI.
            int newEbx = ebx_nef_STORE0_EBX_reg01 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(memDword3);
            // ESI is the sum from the previous step passed through reg0_nef_DEC_reg0, with the
            // whole ADD chain rebuilt inline once more.
            int esi_nef_STORE0_ESI_reg0 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_IMUL_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(memDword1)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BL_ebx_reg0(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_nef_STORE0_EBX_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ebx_nef_STORE0_EBX_reg0))), memByte1))))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax_nef_STORE0_EAX_reg0))))));
            // Computed from the ADD operands: no DEC carry helper is called, so this exit keeps
            // the ADD result for carry.
            boolean cflag_nef_ADD_O32_FLAGS_reg1_reg2 = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax_nef_STORE0_EAX_reg0),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_IMUL_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(memDword1)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BL_ebx_reg0(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_nef_STORE0_EBX_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ebx_nef_STORE0_EBX_reg0))), memByte1)))))));
            boolean pflag_nef_DEC_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_DEC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_IMUL_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(memDword1)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BL_ebx_reg0(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_nef_STORE0_EBX_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ebx_nef_STORE0_EBX_reg0))), memByte1))))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax_nef_STORE0_EAX_reg0))))));
            boolean aflag_nef_DEC_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.aflag_nef_DEC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_IMUL_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(memDword1)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BL_ebx_reg0(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_nef_STORE0_EBX_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ebx_nef_STORE0_EBX_reg0))), memByte1))))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax_nef_STORE0_EAX_reg0))))));
            boolean zflag_nef_DEC_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_DEC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_IMUL_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(memDword1)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BL_ebx_reg0(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_nef_STORE0_EBX_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ebx_nef_STORE0_EBX_reg0))), memByte1))))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax_nef_STORE0_EAX_reg0))))));
            boolean sflag_nef_DEC_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_DEC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_IMUL_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(memDword1)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BL_ebx_reg0(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_nef_STORE0_EBX_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ebx_nef_STORE0_EBX_reg0))), memByte1))))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax_nef_STORE0_EAX_reg0))))));
            boolean oflag_nef_DEC_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.oflag_nef_DEC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_IMUL_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(memDword1)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BL_ebx_reg0(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_nef_STORE0_EBX_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ebx_nef_STORE0_EBX_reg0))), memByte1))))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax_nef_STORE0_EAX_reg0))))));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    2065132);
            cpu.setOverflowFlag(oflag_nef_DEC_O32_FLAGS_reg0);
            cpu.setSignFlag(sflag_nef_DEC_O32_FLAGS_reg0);
            cpu.setZeroFlag(zflag_nef_DEC_O32_FLAGS_reg0);
            cpu.setAuxiliaryCarryFlag(aflag_nef_DEC_O32_FLAGS_reg0);
            cpu.setParityFlag(pflag_nef_DEC_O32_FLAGS_reg0);
            cpu.setCarryFlag(cflag_nef_ADD_O32_FLAGS_reg1_reg2);
            cpu.esi = esi_nef_STORE0_ESI_reg0;
            cpu.ebx = newEbx;
            cpu.ecx = ecx_nef_STORE0_ECX_reg0;
            cpu.eax = newEax;
            // 48 matches entries 69 to 72.
            cpu.eip += 48;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }
        // memDword4 is both the value stored to EAX and the index in the word address.
        int memDword4 = reg0_hef_LOAD0_MEM_DWORD_seg0_addr03;
        Segment seg7 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // This EBX local outlives the try and is what the last two exits and the normal path write
        // back; it is set by the assignment nested in the address call.
        int ebx_nef_STORE0_EBX_reg0;
        // Address of the word load, built from base EBX, memDword3, and EAX, memDword4, through
        // addr0_nef_ADDR_2EAX_addr0_eax.
        int addr0_nef_ADDR_2EAX_addr0_eax = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_2EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                ebx_nef_STORE0_EBX_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(memDword3)),
                ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(memDword4));
        int reg0_hef_LOAD0_MEM_WORD_seg0_addr0;
        try {
            // The only word-sized load; its result is widened from 16 to 32 bits before it reaches
            // EAX.
            reg0_hef_LOAD0_MEM_WORD_seg0_addr0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(seg7,
                    addr0_nef_ADDR_2EAX_addr0_eax);
        } catch (ProcessorException e) {
            // EAX here is memDword4 rather than the sum, because its load completed. ECX is the
            // address value from the earlier EAX sum and is not yet shifted, while ESI has already
            // been through reg0_nef_SAR_O32_reg0_reg1 by 16.
            int eax_nef_STORE0_EAX_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(memDword4);
            int eax;
            int ebx_nef_STORE0_EBX_reg01;
            int eax_nef_STORE0_EAX_reg01;
            // eax_nef_STORE0_EAX_reg01 keeps the EAX sum from before memDword4 replaced it; ECX
            // must be derived from that older value, not from the EAX written back by this exit.
            int ecx_nef_STORE0_ECX_reg0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    eax_nef_STORE0_EAX_reg01 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_IMUL_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax = cpu.eax),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax))), memByte0)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ebx_nef_STORE0_EBX_reg01 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(memDword0))))),
                    memDword2))), 65535)));
            int esi_nef_STORE0_ESI_reg0;
            // newEsi shifts the decremented ESI by the byte immediate 16 through the SAR helper.
            int newEsi = esi_nef_STORE0_ESI_reg0 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_IMUL_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(memDword1)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BL_ebx_reg0(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_nef_STORE0_EBX_reg01),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ebx_nef_STORE0_EBX_reg01))), memByte1))))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax_nef_STORE0_EAX_reg01))))))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(16)));
            // Each SAR flag helper receives the flag produced by the step before it (ADD carry,
            // DEC parity, zero, sign and overflow) together with the shift count, so its result
            // can depend on both. Auxiliary carry has no SAR helper and stays from the decrement.
            boolean cflag_nef_SAR_O32_FLAGS_cflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SAR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax_nef_STORE0_EAX_reg01),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_IMUL_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(memDword1)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BL_ebx_reg0(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_nef_STORE0_EBX_reg01),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ebx_nef_STORE0_EBX_reg01))), memByte1))))))),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SAR_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_IMUL_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(memDword1)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BL_ebx_reg0(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_nef_STORE0_EBX_reg01),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ebx_nef_STORE0_EBX_reg01))), memByte1))))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax_nef_STORE0_EAX_reg01)))))))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(16)));
            boolean pflag_nef_SAR_O32_FLAGS_pflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.pflag_nef_SAR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_DEC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_IMUL_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(memDword1)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BL_ebx_reg0(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_nef_STORE0_EBX_reg01),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ebx_nef_STORE0_EBX_reg01))), memByte1))))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax_nef_STORE0_EAX_reg01)))))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_IMUL_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(memDword1)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BL_ebx_reg0(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_nef_STORE0_EBX_reg01),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ebx_nef_STORE0_EBX_reg01))), memByte1))))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax_nef_STORE0_EAX_reg01))))))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(16)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(16)));
            boolean aflag_nef_DEC_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.aflag_nef_DEC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_IMUL_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(memDword1)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BL_ebx_reg0(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_nef_STORE0_EBX_reg01),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ebx_nef_STORE0_EBX_reg01))), memByte1))))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax_nef_STORE0_EAX_reg01))))));
            boolean zflag_nef_SAR_O32_FLAGS_zflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.zflag_nef_SAR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_DEC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_IMUL_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(memDword1)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BL_ebx_reg0(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_nef_STORE0_EBX_reg01),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ebx_nef_STORE0_EBX_reg01))), memByte1))))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax_nef_STORE0_EAX_reg01)))))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_IMUL_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(memDword1)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BL_ebx_reg0(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_nef_STORE0_EBX_reg01),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ebx_nef_STORE0_EBX_reg01))), memByte1))))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax_nef_STORE0_EAX_reg01))))))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(16)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(16)));
            boolean sflag_nef_SAR_O32_FLAGS_sflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.sflag_nef_SAR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_DEC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_IMUL_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(memDword1)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BL_ebx_reg0(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_nef_STORE0_EBX_reg01),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ebx_nef_STORE0_EBX_reg01))), memByte1))))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax_nef_STORE0_EAX_reg01)))))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_IMUL_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(memDword1)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BL_ebx_reg0(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_nef_STORE0_EBX_reg01),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ebx_nef_STORE0_EBX_reg01))), memByte1))))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax_nef_STORE0_EAX_reg01))))))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(16)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(16)));
            boolean oflag_nef_SAR_O32_FLAGS_oflag_reg1 = ProtectedModeUCodeStaticMethods.oflag_nef_SAR_O32_FLAGS_oflag_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_DEC_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_IMUL_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(memDword1)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BL_ebx_reg0(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_nef_STORE0_EBX_reg01),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ebx_nef_STORE0_EBX_reg01))), memByte1))))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax_nef_STORE0_EAX_reg01)))))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(16)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_2EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    ebx_nef_STORE0_EBX_reg0), ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(memDword4));
            cpu.setOverflowFlag(oflag_nef_SAR_O32_FLAGS_oflag_reg1);
            cpu.setSignFlag(sflag_nef_SAR_O32_FLAGS_sflag_reg0_reg1);
            cpu.setZeroFlag(zflag_nef_SAR_O32_FLAGS_zflag_reg0_reg1);
            cpu.setAuxiliaryCarryFlag(aflag_nef_DEC_O32_FLAGS_reg0);
            cpu.setParityFlag(pflag_nef_SAR_O32_FLAGS_pflag_reg0_reg1);
            cpu.setCarryFlag(cflag_nef_SAR_O32_FLAGS_cflag_reg2_reg1);
            cpu.esi = newEsi;
            // The EBX written back is memDword3, from the local set outside the try.
            cpu.ebx = ebx_nef_STORE0_EBX_reg0;
            cpu.ecx = ecx_nef_STORE0_ECX_reg0;
            cpu.eax = eax_nef_STORE0_EAX_reg0;
            // 56 matches entries 79 to 84.
            cpu.eip += 56;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }
        int eax_nef_STORE0_EAX_reg0;
        // Normal path from here: EAX becomes the loaded word sign-extended from 16 to 32 bits, and
        // newEax aliases the local that the compare uses.
        int newEax = eax_nef_STORE0_EAX_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(reg0_hef_LOAD0_MEM_WORD_seg0_addr0));
        int eax;
        int ebx_nef_STORE0_EBX_reg01;
        int eax_nef_STORE0_EAX_reg01;
        // ECX on the normal path is the address value derived from the EAX sum, shifted right by
        // 16 through reg0_nef_SAR_O32_reg0_reg1. Its inner expression starts again from cpu.eax,
        // so the rebuilt EAX sum stays separate from the final EAX written back.
        int ecx_nef_STORE0_ECX_reg0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                eax_nef_STORE0_EAX_reg01 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_IMUL_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax = cpu.eax),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax))), memByte0)),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ebx_nef_STORE0_EBX_reg01 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(memDword0))))),
                memDword2))), 65535)))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(16)));
        int esi_nef_STORE0_ESI_reg0;
        // Same ESI chain as in the previous catch, rebuilt for the normal path.
        int newEsi = esi_nef_STORE0_ESI_reg0 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_IMUL_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(memDword1)),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BL_ebx_reg0(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_nef_STORE0_EBX_reg01),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ebx_nef_STORE0_EBX_reg01))), memByte1))))),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax_nef_STORE0_EAX_reg01))))))),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(16)));
        // cpu.cs is read only to pass to the jump helper.
        Segment cs = cpu.cs;
        // Fall-through EIP, from cpu.eip and 67, the value getX86Length returns; the jump helper
        // starts from this, not from cpu.eip.
        int eip_nef_EIP_UPDATE_eip_x86length = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip,
                67);
        // 3 is the byte displacement handed to the jump helper.
        int reg0_nef_LOAD0_IB_immediate = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(3);
        int reg0_nef_LOAD0_ESI_esi;
        int reg1_nef_LOAD1_EAX_eax;
        int reg0_nef_SUB_reg0_reg1;
        int reg2_nef_SUB_reg0;
        boolean oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2;
        // ESI minus the new EAX through reg0_nef_SUB_reg0_reg1. The difference is kept only for
        // flag helpers and never stored to a register, so ESI and EAX keep their values. Overflow
        // and sign are computed before the try because the jump helper needs them.
        boolean jumpOflag = oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_ESI_esi = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi_nef_STORE0_ESI_reg0),
                reg1_nef_LOAD1_EAX_eax = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax_nef_STORE0_EAX_reg0)),
                reg1_nef_LOAD1_EAX_eax,
                reg2_nef_SUB_reg0 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_nef_LOAD0_ESI_esi));
        boolean sflag_nef_SUB_O32_FLAGS_reg0;
        // Sign of the same difference; with overflow it forms the pair
        // eip_nef_JL_O8_cs_eip_reg0_oflag_sflag receives.
        boolean jumpSflag = sflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
        int eip_nef_JL_O8_cs_eip_reg0_oflag_sflag;
        // Ninth guarded call. It returns the new EIP, which is assigned only on the normal path.
        try {
            eip_nef_JL_O8_cs_eip_reg0_oflag_sflag = ProtectedModeUCodeStaticMethods.eip_nef_JL_O8_cs_eip_reg0_oflag_sflag(cs,
                    eip_nef_EIP_UPDATE_eip_x86length, reg0_nef_LOAD0_IB_immediate, jumpOflag, jumpSflag);
        } catch (ProcessorException e) {
            // Exit when the jump helper throws: every register step has run, so this catch writes
            // the full register set with the SUB flags, computing auxiliary carry, parity, zero
            // and carry itself.
            int ecx_nef_STORE0_ECX_reg01 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    eax_nef_STORE0_EAX_reg01), 65535)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(16)));
            boolean cflag_nef_SUB_O32_FLAGS_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_nef_SUB_reg0,
                    reg1_nef_LOAD1_EAX_eax);
            boolean pflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
            boolean aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1,
                    reg1_nef_LOAD1_EAX_eax, reg2_nef_SUB_reg0);
            boolean zflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
            cpu.setSignFlag(sflag_nef_SUB_O32_FLAGS_reg0);
            cpu.setZeroFlag(zflag_nef_SUB_O32_FLAGS_reg0);
            cpu.setAuxiliaryCarryFlag(aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
            cpu.setParityFlag(pflag_nef_SUB_O32_FLAGS_reg0);
            cpu.setCarryFlag(cflag_nef_SUB_O32_FLAGS_reg2_reg1);
            cpu.esi = esi_nef_STORE0_ESI_reg0;
            cpu.ebx = ebx_nef_STORE0_EBX_reg0;
            cpu.ecx = ecx_nef_STORE0_ECX_reg01;
            cpu.eax = eax_nef_STORE0_EAX_reg0;
            // 65 matches entries 98 to 101, two bytes short of the block length 67.
            cpu.eip += 65;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }
        // Carry from reg2_nef_SUB_reg0 of ESI and the EAX operand, computed after the jump since
        // the jump uses only overflow and sign.
        boolean cflag_nef_SUB_O32_FLAGS_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_nef_SUB_reg0,
                reg1_nef_LOAD1_EAX_eax);
        boolean pflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
        boolean aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1,
                reg1_nef_LOAD1_EAX_eax, reg2_nef_SUB_reg0);
        boolean zflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // Same flag order as in the catch blocks.
        cpu.setOverflowFlag(oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
        cpu.setSignFlag(sflag_nef_SUB_O32_FLAGS_reg0);
        cpu.setZeroFlag(zflag_nef_SUB_O32_FLAGS_reg0);
        cpu.setAuxiliaryCarryFlag(aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
        cpu.setParityFlag(pflag_nef_SUB_O32_FLAGS_reg0);
        cpu.setCarryFlag(cflag_nef_SUB_O32_FLAGS_reg2_reg1);
        // EIP takes the jump helper's result outright, replacing cpu.eip instead of adding to it
        // as the catch blocks do.
        cpu.eip = eip_nef_JL_O8_cs_eip_reg0_oflag_sflag;
        // Final register set: ESI shifted, EBX from memDword3, ECX shifted, EAX sign-extended; EDX
        // is left untouched.
        cpu.esi = newEsi;
        cpu.ebx = ebx_nef_STORE0_EBX_reg0;
        cpu.ecx = ecx_nef_STORE0_ECX_reg0;
        cpu.eax = newEax;
        // Still 19, whether or not the jump helper chose the displaced target.
        return x86Count;
    }

    /**
     * Byte length of the stretch; execute uses the same 67 for the fall-through EIP, and the last
     * entries of getPositions equal it.
     */
    public int getX86Length()
    {
        return 67;
    }

    /**
     * Matches x86Count in execute and the 19 distinct values in getPositions.
     */
    public int getX86Count()
    {
        return 19;
    }

    /**
     * Builds a new 106-entry array on every call, so a caller may change it without affecting
     * later calls. Entry i pairs with entry i of getPositions; the values are fixed data and may
     * change only together with execute and that table.
     */
    public int[] getMicrocodes()
    {
        int[] microcodes = new int[106];
        // Entries 0 to 4 share position 2 in getPositions.
        microcodes[0]=152;
        microcodes[1]=192;
        microcodes[2]=41;
        microcodes[3]=155;
        microcodes[4]=191;
        microcodes[5]=14;
        microcodes[6]=229;
        microcodes[7]=10400;
        microcodes[8]=169;
        microcodes[9]=200;
        microcodes[10]=0;
        microcodes[11]=14;
        microcodes[12]=309;
        microcodes[13]=22;
        microcodes[14]=24;
        microcodes[15]=0;
        // Entries 16 to 19 share position 13.
        microcodes[16]=152;
        microcodes[17]=222;
        microcodes[18]=353;
        microcodes[19]=155;
        // Entries 20 to 24 share position 15, the advance of the third catch block.
        microcodes[20]=199;
        microcodes[21]=222;
        microcodes[22]=41;
        microcodes[23]=200;
        microcodes[24]=191;
        microcodes[25]=14;
        microcodes[26]=229;
        microcodes[27]=10400;
        microcodes[28]=169;
        microcodes[29]=207;
        microcodes[30]=0;
        microcodes[31]=14;
        microcodes[32]=309;
        microcodes[33]=3;
        microcodes[34]=1;
        microcodes[35]=22;
        microcodes[36]=81;
        microcodes[37]=0;
        // Entries 38 to 41 share position 27, the advance used when the load of memDword2 throws.
        microcodes[38]=204;
        microcodes[39]=222;
        microcodes[40]=353;
        microcodes[41]=207;
        microcodes[42]=152;
        microcodes[43]=14;
        microcodes[44]=229;
        microcodes[45]=10376;
        microcodes[46]=215;
        microcodes[47]=20;
        microcodes[48]=155;
        microcodes[49]=202;
        microcodes[50]=0;
        microcodes[51]=14;
        microcodes[52]=307;
        microcodes[53]=229;
        microcodes[54]=-1;
        microcodes[55]=79;
        microcodes[56]=205;
        microcodes[57]=0;
        // Entries 58 to 62 share position 41, the advance used when the load of memDword3 throws.
        microcodes[58]=204;
        microcodes[59]=192;
        microcodes[60]=20;
        microcodes[61]=207;
        microcodes[62]=202;
        microcodes[63]=14;
        microcodes[64]=229;
        microcodes[65]=10384;
        microcodes[66]=169;
        microcodes[67]=200;
        microcodes[68]=0;
        microcodes[69]=204;
        microcodes[70]=77;
        microcodes[71]=207;
        microcodes[72]=642;
        microcodes[73]=14;
        microcodes[74]=229;
        microcodes[75]=-32020;
        microcodes[76]=169;
        microcodes[77]=155;
        microcodes[78]=0;
        // Entries 79 to 84 share position 56, the advance used when the word load throws.
        microcodes[79]=204;
        microcodes[80]=26;
        microcodes[81]=16;
        microcodes[82]=360;
        microcodes[83]=207;
        microcodes[84]=646;
        microcodes[85]=14;
        microcodes[86]=310;
        microcodes[87]=319;
        microcodes[88]=9;
        microcodes[89]=530;
        microcodes[90]=155;
        microcodes[91]=0;
        microcodes[92]=203;
        microcodes[93]=26;
        microcodes[94]=16;
        microcodes[95]=360;
        microcodes[96]=205;
        microcodes[97]=646;
        // Entries 98 to 101 share position 65, the advance used when the jump helper throws.
        microcodes[98]=204;
        microcodes[99]=192;
        microcodes[100]=16;
        microcodes[101]=167;
        // Entries 102 to 105 form the last group, at position 67.
        microcodes[102]=2;
        microcodes[103]=8;
        microcodes[104]=3;
        microcodes[105]=105;
        // A fresh array each time; nothing is cached between calls.
        return microcodes;
    }

    /**
     * Parallel to getMicrocodes: 106 entries, never decreasing, rising from 2 to 67. Runs of equal
     * values group consecutive microcodes; there are 19 runs, matching getX86Count, and the final
     * run equals getX86Length. Each EIP advance in execute's catch blocks is one of these values.
     */
    public int[] getPositions()
    {
        // Same length as the microcode array; the two must be changed in step so indexes keep
        // lining up.
        int[] positions = new int[106];
        // First run: entries 0 to 4 at 2, the advance used by the first catch block.
        positions[0]=2;
        positions[1]=2;
        positions[2]=2;
        positions[3]=2;
        positions[4]=2;
        positions[5]=8;
        positions[6]=8;
        positions[7]=8;
        positions[8]=8;
        positions[9]=8;
        positions[10]=8;
        positions[11]=10;
        positions[12]=10;
        positions[13]=10;
        positions[14]=10;
        positions[15]=10;
        positions[16]=13;
        positions[17]=13;
        positions[18]=13;
        positions[19]=13;
        positions[20]=15;
        positions[21]=15;
        positions[22]=15;
        positions[23]=15;
        positions[24]=15;
        // Entries 25 to 30 at 21, the advance of the fourth catch block.
        positions[25]=21;
        positions[26]=21;
        positions[27]=21;
        positions[28]=21;
        positions[29]=21;
        positions[30]=21;
        positions[31]=24;
        positions[32]=24;
        positions[33]=24;
        positions[34]=24;
        positions[35]=24;
        positions[36]=24;
        positions[37]=24;
        positions[38]=27;
        positions[39]=27;
        positions[40]=27;
        positions[41]=27;
        // Entries 42 to 50 form the longest run, nine entries at 33; no catch block advances to
        // 33.
        positions[42]=33;
        positions[43]=33;
        positions[44]=33;
        positions[45]=33;
        positions[46]=33;
        positions[47]=33;
        positions[48]=33;
        positions[49]=33;
        positions[50]=33;
        positions[51]=39;
        positions[52]=39;
        positions[53]=39;
        positions[54]=39;
        positions[55]=39;
        positions[56]=39;
        positions[57]=39;
        positions[58]=41;
        positions[59]=41;
        positions[60]=41;
        positions[61]=41;
        positions[62]=41;
        positions[63]=47;
        positions[64]=47;
        positions[65]=47;
        positions[66]=47;
        positions[67]=47;
        positions[68]=47;
        positions[69]=48;
        positions[70]=48;
        positions[71]=48;
        positions[72]=48;
        positions[73]=53;
        positions[74]=53;
        positions[75]=53;
        positions[76]=53;
        positions[77]=53;
        positions[78]=53;
        positions[79]=56;
        positions[80]=56;
        positions[81]=56;
        positions[82]=56;
        positions[83]=56;
        positions[84]=56;
        positions[85]=60;
        positions[86]=60;
        positions[87]=60;
        positions[88]=60;
        positions[89]=60;
        positions[90]=60;
        positions[91]=60;
        positions[92]=63;
        positions[93]=63;
        positions[94]=63;
        positions[95]=63;
        positions[96]=63;
        positions[97]=63;
        // Entries 98 to 101 at 65, the advance of the catch around the jump helper.
        positions[98]=65;
        positions[99]=65;
        positions[100]=65;
        positions[101]=65;
        // Last run: entries 102 to 105 at 67, equal to getX86Length.
        positions[102]=67;
        positions[103]=67;
        positions[104]=67;
        positions[105]=67;
        return positions;
    }
}
