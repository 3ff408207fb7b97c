/*
 * Runs six x86 instructions as one step against the Processor. A dword read from DS:0x23b464 goes
 * to ESI and is copied to EBX, a dword at DS:EBX+EAX+0x44 goes to EBP, and a dword at DS:0x23b420
 * goes to ECX. EBP is then ANDed with itself to set flags, and a short conditional jump on the
 * zero flag picks the next EIP. Results stay in locals and reach cpu only at the end, so each
 * catch commits just what the earlier steps produced.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_788271115 extends ProtectedModeTemplateBlock {
    @Override
    public int execute(Processor cpu) {
        // The instruction count is returned on the success path and on every fault path alike.
        final int count = 6;
        Segment ds = cpu.ds;
        // DS is passed through this call again before each of the three memory reads.
        Segment rds = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int ram0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 0x23b464);
        int tmp0;
        try {
            tmp0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(rds, ram0);
        } catch (ProcessorException e) {
            // commit the state of the instructions completed so far, then raise the fault
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 0x23b464);
            // A fault in the very first read means nothing has completed, so EIP stays at the
            // block start and no register is written.
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return count;
        }
        int ram2 = tmp0;
        rds = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int esi;
        int ebx;
        // This one expression stores the first loaded dword as ESI, copies it to EBX, and builds
        // the address EBX+EAX+0x44. For example, a loaded value of 0x1000 with EAX 0x20 gives
        // 0x1064.
        ram0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebx = (ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ram2))))), cpu.eax), 0x44);
        int tmp1;
        try {
            tmp1 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(rds, ram0);
        } catch (ProcessorException e) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebx), cpu.eax), 0x44);
            cpu.esi = esi;
            cpu.ebx = ebx;
            // Only ESI and EBX were produced before this read, so they alone are committed, and
            // EIP advances by 8 to the instruction whose load failed.
            cpu.eip += 8;
            cpu.handleProtectedModeException(e);
            return count;
        }
        int ram3 = tmp1;
        rds = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        ram0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 0x23b420);
        int tmp2;
        try {
            tmp2 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(rds, ram0);
        } catch (ProcessorException e) {
            // The EBP load succeeded before the ECX read faulted, so its value is derived here and
            // committed along with ESI and EBX.
            int ebp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ram3);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 0x23b420);
            cpu.esi = esi;
            cpu.ebp = ebp;
            cpu.ebx = ebx;
            cpu.eip += 12;
            cpu.handleProtectedModeException(e);
            return count;
        }
        // The ECX and EBP results are only computed once all three reads have succeeded.
        int ram4 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(tmp2);
        int ram5 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ram3);
        Segment ram6 = cpu.cs;
        // EIP plus the block length of 22 is the fall-through address used by the jump below.
        int ram8 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length((cpu.eip), 0x16);
        int ram10 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(0x4);
        // ANDing EBP with itself yields EBP unchanged, so the zero flag below is true only when
        // EBP is 0. With EBP = 0, ZF is set and the jump is taken.
        int tmp3 = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ram5), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBP_ebp(ram5));
        boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(tmp3);
        int ram11;
        try {
            // When zero is true, the displacement of 4 is added past the 22-byte end, giving block
            // start + 26. Otherwise execution falls through to block start + 22.
            ram11 = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(ram6, ram8, ram10, zero);
        } catch (ProcessorException e) {
            // The AND has already finished when the jump faults, so its flags and all four
            // register loads must still reach the processor before EIP is set to the jump at
            // offset 20.
            int ecx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(tmp2);
            boolean ram12 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean ram13 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(tmp3);
            boolean ram14 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(tmp3);
            boolean ram15 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(ram15);
            cpu.setSignFlag(ram14);
            cpu.setZeroFlag(zero);
            cpu.setParityFlag(ram13);
            cpu.setCarryFlag(ram12);
            cpu.esi = esi;
            cpu.ebp = ram5;
            cpu.ebx = ebx;
            cpu.ecx = ecx;
            cpu.eip += 20;
            cpu.handleProtectedModeException(e);
            return count;
        }
        // Carry and overflow take no operand because a bitwise AND's value for them does not
        // depend on the result. Parity and sign are derived from tmp3.
        boolean ram12 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
        boolean ram13 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(tmp3);
        boolean ram14 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(tmp3);
        boolean ram15 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(ram15);
        cpu.setSignFlag(ram14);
        cpu.setZeroFlag(zero);
        cpu.setParityFlag(ram13);
        cpu.setCarryFlag(ram12);
        // EIP comes from the jump result here, unlike the fault paths, which add a fixed offset to
        // the existing EIP.
        cpu.eip = ram11;
        cpu.esi = esi;
        cpu.ebp = ram5;
        cpu.ebx = ebx;
        cpu.ecx = ram4;
        return count;
    }

    /**
     * Byte length of the six instructions; it matches the 0x16 passed to the EIP update above.
     */
    public int getX86Length() {
        return 22;
    }

    public int getX86Count() {
        return 6;
    }

    /**
     * Holds 30 entries, paired index by index with the 30 entries of getPositions.
     */
    public int[] getMicrocodes() {
        return new int[] {
        0xe,
        0xe5,
        0xffffb464,
        0xa9,
        0xcf,
        0x0,
        0xcc,
        0xc8,
        0xe,
        0x136,
        0x133,
        0x3,
        0x44,
        0xa9,
        0x101,
        0x0,
        0xe,
        0xe5,
        0xffffb420,
        0xa9,
        0xcd,
        0x0,
        0xf1,
        0x10f,
        0x39,
        0xbf,
        0x2,
        0x8,
        0x4,
        0x2d,
        };
    }

    /**
     * The values never decrease, and the last one equals getX86Length, 22.
     */
    public int[] getPositions() {
        return new int[] {
        0x6,
        0x6,
        0x6,
        0x6,
        0x6,
        0x6,
        0x8,
        0x8,
        0xc,
        0xc,
        0xc,
        0xc,
        0xc,
        0xc,
        0xc,
        0xc,
        0x12,
        0x12,
        0x12,
        0x12,
        0x12,
        0x12,
        0x14,
        0x14,
        0x14,
        0x14,
        0x16,
        0x16,
        0x16,
        0x16,
        };
    }
}
