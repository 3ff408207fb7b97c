/*
 * Runs a fixed sequence of four guest instructions as one protected-mode block. It stores a value
 * built from EAX, through EBP, into the dword at DS:[EDX]. It then combines ESI with itself
 * through an XOR call and takes a 32-bit relative jump. Results stay in Java locals and reach the
 * Processor only after both faultable steps, the store and the jump, have passed. Each catch
 * instead commits a fixed set of registers and flags, moves EIP by a fixed amount, hands the
 * exception to handleProtectedModeException and still returns the instruction count.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_2002797808 extends ProtectedModeTemplateBlock 
{
    public int execute(Processor cpu)
    {
        // Returned on every path, both fault paths included, and kept equal to getX86Count.
        int x86Count = 4;
        // The segment and the EDX-based address are both read before anything is written back, so
        // they reflect the register values on entry.
        Segment seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        int addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                cpu.edx);
        int ebp;
        // Read from the inside out: EAX combined with the byte immediate 1 gives an address, that
        // address becomes the new EBP (kept in the local ebp), and that same value is loaded back
        // as reg0, the data for the store.
        int reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(0,
                cpu.eax), 1))));
        // The store is the first step that can throw, and at this point nothing has been written
        // to the Processor yet.
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(seg0,
                    addr0, reg0);
        } catch (ProcessorException e) {
            int esi;
            int xorResult;
            // On a failed store this handler still computes the ESI result and its flags, commits
            // them along with EBP, and moves EIP by 5 before passing the exception on.
            int newEsi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(xorResult = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi = cpu.esi),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(esi)));
            // cflag and oflag take no operand, so they do not depend on the XOR result; pflag,
            // zflag and sflag are derived from it.
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(xorResult);
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(xorResult);
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(xorResult);
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    cpu.edx);
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.esi = newEsi;
            cpu.ebp = ebp;
            cpu.eip += 5;
            // Called only after the register and flag writes, so the processor's handler sees the
            // committed state.
            cpu.handleProtectedModeException(e);
            return x86Count;
        }
        int esi;
        int xorResult;
        // Both XOR operands come from the single read of cpu.esi held in esi.
        int newEsi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(xorResult = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi = cpu.esi),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(esi)));
        Segment cs = cpu.cs;
        // The jump base comes from the current EIP and the length 12, the same value getX86Length
        // returns.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip,
                12);
        // 264 is the 32-bit immediate displacement handed to the O32 jump.
        int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(264);
        int jumpTarget;
        try {
            // The jump takes cs and can throw, which is why it runs before any register or flag is
            // written on this path.
            jumpTarget = ProtectedModeUCodeStaticMethods.eip_nef_JUMP_O32_cs_eip_reg0(cs,
                    nextEip, jumpOffset);
        } catch (ProcessorException e) {
            // a faulting jump still commits the preceding instructions
            int faultEsi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(xorResult);
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(xorResult);
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(xorResult);
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(xorResult);
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.esi = faultEsi;
            cpu.ebp = ebp;
            // EIP is advanced by a fixed 7 instead of being set to a target, because the jump
            // produced none.
            cpu.eip += 7;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }
        boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
        boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(xorResult);
        boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(xorResult);
        boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(xorResult);
        boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);
        // EIP is assigned rather than incremented, because the jump decides where execution
        // continues.
        cpu.eip = jumpTarget;
        cpu.esi = newEsi;
        cpu.ebp = ebp;
        return x86Count;
    }

    /**
     * Must match the length passed to EIP_UPDATE in execute.
     */
    public int getX86Length()
    {
        return 12;
    }

    /**
     * Must match x86Count in execute.
     */
    public int getX86Count()
    {
        return 4;
    }

    /**
     * A new 21-entry array is built on each call, and entry i pairs with entry i of getPositions.
     */
    public int[] getMicrocodes()
    {
        return new int[]{   0xe,
                        0x133,
                        0x3,
                        0x1,
                        0x4f,
                        0x101,
                        0x0,
                        0xcc,
                        0x110,
                        0x29,
                        0xcf,
                        0xbf,
                        0xf1,
                        0xe,
                        0x135,
                        0xa1,
                        0x0,
                        0x2,
                        0xff,
                        0x108,
                        0x1ae,    };
    }

    /**
     * Holds as many entries as getMicrocodes; the values never decrease and the last equals
     * getX86Length, 12.
     */
    public int[] getPositions()
    {
        return new int[]{   3,
                        3,
                        3,
                        3,
                        3,
                        3,
                        3,
                        5,
                        5,
                        5,
                        5,
                        5,
                        7,
                        7,
                        7,
                        7,
                        7,
                        12,
                        12,
                        12,
                        12,    };
    }
}
