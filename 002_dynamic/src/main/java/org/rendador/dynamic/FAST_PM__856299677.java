/*
 * Runs a fixed, straight-line run of six protected-mode x86 instructions as one Java method
 * against a Processor: a dword load through DS, a store of zero, a second load, a store of the new
 * EDX, then a test of EDX and a conditional jump. Register results stay in locals and reach the
 * Processor only at the end. Each step that can throw a ProcessorException therefore has its own
 * catch, which commits just the registers already produced, moves EIP to the start of the faulting
 * instruction and passes the exception to the Processor. The getters describe the same block to
 * its base class.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__856299677
    extends ProtectedModeTemplateBlock
{

    /**
     * Returns 6, the same count as getX86Count, on the normal path and on every fault path.
     */
    public int execute(Processor cpu)
    {
        int result = 6;

        // load dword [ds:edx]
        Segment ds;
        // DS is read from the Processor once, and every later memory step reuses that same
        // segment.
        Segment s0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds = cpu.ds);
        int a0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(0, cpu.edx);
        int r0;
        try
        {
            // The loaded dword becomes the new EAX through r0, but it is only written to the
            // Processor at a commit point.
            r0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(s0, a0);
        }
        catch (ProcessorException e)
        {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(0, cpu.edx);
            // Nothing has run before the first instruction, so EIP stays at the block start and no
            // register is written back.
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return result;
        }

        // store 0 to dword [ds:ebx+0x1c]
        Segment s1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int ebx;
        int a1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebx = cpu.ebx), 0x1c);
        int r1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(0x0);
        try
        {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(s1, a1, r1);
        }
        catch (ProcessorException e)
        {
            // The first load has finished, so its value must reach EAX before the fault is
            // handled. EIP then moves 2 bytes to the start of the faulting store.
            int eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(r0);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebx), 0x1c);
            cpu.eax = eax;
            cpu.eip += 0x2;
            cpu.handleProtectedModeException(e);
            return result;
        }

        // load dword [ds:eax+0x46]
        Segment s2 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int eax;
        // The address uses the freshly loaded EAX, not cpu.eax, which still holds the old value.
        // For example, if [ds:edx] held 0x1000, this reads from 0x1046.
        int a2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(r0)), 0x46);
        int r2;
        try
        {
            r2 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(s2, a2);
        }
        catch (ProcessorException e)
        {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), eax), 0x46);
            cpu.eax = eax;
            // At offset 9 only EAX has changed, and the Processor's EDX is still correct, so EDX
            // is not written here.
            cpu.eip += 0x9;
            cpu.handleProtectedModeException(e);
            return result;
        }

        // store edx to dword [ds:ebx+0x18]
        Segment s3 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int a3 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebx), 0x18);
        int edx;
        // The second load becomes EDX, and that same value is stored. The store therefore writes
        // the new EDX, not the one used for the first address.
        int r3 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(r2));
        try
        {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(s3, a3, r3);
        }
        catch (ProcessorException e)
        {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebx), 0x18);
            // Both loads are done by now, so EDX and EAX are committed together before EIP moves
            // 0xc bytes.
            cpu.edx = edx;
            cpu.eax = eax;
            cpu.eip += 0xc;
            cpu.handleProtectedModeException(e);
            return result;
        }

        // test edx, edx; jz
        Segment cs = cpu.cs;
        // nextEip is the address just past the block, 0x13 bytes on, where execution falls through
        // when the jump is not taken.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 0x13);
        // r4 is the jump's 8-bit displacement, 3. The jump helper combines it with nextEip and
        // zflag.
        int r4 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(0x3);
        int r5;
        // EDX AND EDX equals EDX, so zflag is true exactly when the loaded EDX is zero. r5 is kept
        // for the parity and sign flags.
        boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(r5 = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx)));
        int newEip;
        try
        {
            newEip = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(cs, nextEip, r4, zflag);
        }
        catch (ProcessorException e)
        {
            // Carry and overflow take no operand because they do not depend on the AND result.
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(r5);
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(r5);
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.edx = edx;
            cpu.eax = eax;
            // The test's flags are committed before EIP moves 0x11 bytes, to the start of the
            // jump, so the handler sees the state after the test.
            cpu.eip += 0x11;
            cpu.handleProtectedModeException(e);
            return result;
        }

        boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
        boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(r5);
        boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(r5);
        boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);
        // On success EIP is replaced outright by the helper's result instead of being advanced.
        cpu.eip = newEip;

        // The register commits can come after EIP because nothing on this path can still fail.
        cpu.edx = edx;
        cpu.eax = eax;

        return result;
    }

    public int getX86Length()
    {
        // This 0x13-byte length is the same offset used for nextEip.
        return 0x13;
    }

    public int getX86Count()
    {
        // The six instructions are the four memory moves plus test and jz.
        return 6;
    }

    public int[] getMicrocodes()
    {
        // The array has 35 entries, the same count as getPositions.
        return new int[] {
                    0xe, 0x135, 0xa9, 0x9b, 0x0, 0xff,
                    0x0, 0xe, 0x136, 0x3, 0x1c, 0xa1,
                    0x0, 0xe, 0x133, 0x3, 0x46, 0xa9,
                    0xd1, 0x0, 0xdc, 0xe, 0x136, 0x3,
                    0x18, 0xa1, 0x0, 0xdc, 0xd9, 0x39,
                    0xbf, 0x2, 0x8, 0x3, 0x2d,
                };
    }

    public int[] getPositions()
    {
        // Values rise from 0x2 to 0x13, the block length, and include each EIP offset used by the
        // catch blocks above. The trailing numbers give the index of each line's last entry.
        return new int[] {
                    0x2, 0x2, 0x2, 0x2, 0x2, 0x9, 0x9, 0x9,     //     0x7
                    0x9, 0x9, 0x9, 0x9, 0x9, 0xc, 0xc, 0xc,     //     0xf
                    0xc, 0xc, 0xc, 0xc, 0xf, 0xf, 0xf, 0xf,     //     0x17
                    0xf, 0xf, 0xf, 0x11, 0x11, 0x11, 0x11, 0x13,     //     0x1f
                    0x13, 0x13, 0x13,     //     0x22
                };
    }

}
