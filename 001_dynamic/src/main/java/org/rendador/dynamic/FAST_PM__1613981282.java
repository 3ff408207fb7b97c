/*
 * Runs a fixed seven-instruction stretch of x86 code against a Processor in protected mode as one
 * Java method, and reports the microcode array, instruction offsets and byte length that describe
 * it. execute reads two bytes and a dword through DS, pushes a return address through SS and then
 * redirects eip, keeping every intermediate register value in locals. Processor fields are written
 * only after all memory accesses of a stage succeed. So when a ProcessorException occurs, the cpu
 * is unchanged until its catch block commits the completed instructions, advances eip by the
 * faulting instruction's offset and passes the exception to handleProtectedModeException.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Declares no fields and keeps no state between calls, so one instance can be executed repeatedly.
 */
public class FAST_PM__1613981282 extends ProtectedModeTemplateBlock
{
    /**
     * Returns exitIndex, 7, on every path, normal or faulting, which equals getX86Count. Each of
     * the three guarded stages reads memory before touching cpu, so on a fault the registers still
     * hold their entry values.
     */
    public int execute(Processor cpu)
    {
        int exitIndex = 7;

        // ds is read once and reused for all three loads, so every stage addresses through the
        // same segment object.
        Segment ds = cpu.ds;
        Segment firstSeg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // The first byte address is the immediate 1889873 on a zero base; the second stage starts
        // from MEM_RESET instead of a literal zero.
        int firstAddr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 1889873);
        int firstByte;
        try
        {
            firstByte = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(firstSeg, firstAddr);
        }
        catch (ProcessorException e)
        {
            // On the first fault only the preceding eax self-XOR is committed: eax becomes zero,
            // CF and OF come from the operand-free bitwise helpers, and PF, ZF and SF come from
            // that zero result.
            int eax = cpu.eax;
            int newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax)));
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax)));
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax)));
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax)));
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 1889873);
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.eax = newEax;
            // Adding 2 moves eip to offset 2, the first value in getPositions, so eip marks the
            // instruction whose byte load faulted.
            cpu.eip += 2;
            // The exception reaches the cpu only after eip and the registers reflect the committed
            // work, so the handler sees a consistent state.
            cpu.handleProtectedModeException(e);
            return exitIndex;
        }

        Segment secondSeg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int secondAddr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                1889938);
        int secondByte;
        try
        {
            secondByte = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(secondSeg, secondAddr);
        }
        catch (ProcessorException e)
        {
            // A fault on the second load commits more work. eax is zeroed and its low byte
            // replaced by firstByte, and edx takes the value formed from that eax scaled by four
            // on a zero base.
            int eax = cpu.eax;
            int alEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax))), firstByte);
            int newEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    0), alEax)));
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax)));
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax)));
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax)));
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    1889938);
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.edx = newEdx;
            cpu.eax = alEax;
            // eip advances by 14, the third offset in getPositions, leaving it at the instruction
            // whose second byte load faulted.
            cpu.eip += 14;
            cpu.handleProtectedModeException(e);
            return exitIndex;
        }

        Segment thirdSeg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // evaluated in the same order as the nested microcode calls
        int resetAddr = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        int tableBase = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 0);
        int eax = cpu.eax;
        int alEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax))), firstByte);
        // edx is the same scaled value as in the fault path above and becomes the index for the
        // dword read: thirdAddr is edx plus 1898476.
        int newEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EAX_addr0_eax(tableBase, alEax)));
        int thirdAddr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(resetAddr, newEdx), 1898476);

        int al;
        int imm;
        int diff;
        int masked;
        int newEax;
        int newEsp;
        int newEip;
        try
        {
            // A ProcessorException from either the dword load or the return-address push lands in
            // the catch below. Nothing inside this try writes cpu fields, so a failed push leaves
            // esp as it was.
            int target = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(thirdSeg, thirdAddr);
            Segment ss = cpu.ss;
            int esp = cpu.esp;
            // The pushed return address is eip advanced by 32, the value getX86Length reports, so
            // it points past the whole block.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_CALL_ABS_O32_A32_ss_esp_eip(ss, esp,
                    ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 32));
            // AL now takes secondByte, overwriting the firstByte value, which served only to build
            // the edx index.
            int alEax2 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(alEax, secondByte);
            al = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(alEax2);
            imm = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(64);
            diff = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(al, imm);
            // The AND with 255 keeps only the low byte of the subtraction, and the result replaces
            // all of eax. For example, AL 48 gives 48 - 64 = -16, which is masked to 240.
            masked = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(alEax2, diff)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(255));
            newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(masked);
            // The new esp and eip for the call are computed here but stored only at the end of
            // execute, after the flags.
            newEsp = ProtectedModeUCodeStaticMethods.esp_nef_CALL_ABS_O32_A32_ss_esp(ss, esp);
            newEip = ProtectedModeUCodeStaticMethods.eip_nef_CALL_ABS_O32_A32_cs_reg0(cpu.cs, target);
        }
        catch (ProcessorException e)
        {
            // The AL arithmetic is recomputed here because al, imm, diff and masked are assigned
            // inside the try, so Java does not treat them as definitely assigned in the catch.
            int alEax2 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(alEax, secondByte);
            int faultAl = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(alEax2);
            int faultImm = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(64);
            int faultDiff = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(faultAl, faultImm);
            int faultMasked = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(alEax2, faultDiff)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(255));
            int faultEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(faultMasked);
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(faultMasked);
            // AF is the only flag taken from the 8-bit subtraction; the others come from the
            // masked 32-bit result or from the operand-free helpers.
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(faultDiff, faultImm,
                    ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(faultAl));
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(faultMasked);
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(faultMasked);
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    newEdx), 1898476);
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.edx = newEdx;
            cpu.eax = faultEax;
            // eip moves to offset 26, the last offset before 32, marking the instruction that
            // reads the target and pushes. esp is not written, so the stack pointer keeps its
            // entry value.
            cpu.eip += 26;
            cpu.handleProtectedModeException(e);
            return exitIndex;
        }

        // The success path derives the same flags as the last fault path, from masked, diff, imm
        // and al.
        boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
        boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(masked);
        boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(diff, imm,
                ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(al));
        boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(masked);
        boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(masked);
        boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setAuxiliaryCarryFlag(aflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);
        // eip is replaced, not advanced: it becomes the call target read from memory, so execution
        // continues there.
        cpu.eip = newEip;
        cpu.esp = newEsp;
        cpu.edx = newEdx;
        cpu.eax = newEax;
        return exitIndex;
    }


    /**
     * 32 bytes of x86 code; execute uses the same figure for the pushed return address.
     */
    public int getX86Length() { return 32; }

    /**
     * Seven instructions, matching the seven distinct offsets in getPositions and the value
     * execute returns.
     */
    public int getX86Count() { return 7; }

    public int[] getMicrocodes()
    {
        // Builds a new 44-entry array on each call, so callers may alter it freely. The literals
        // 1889873, 1889938, 1898476, 64 and 255 used in execute appear inline among the codes.
        return new int[] {
            152,
            192,
            41,
            155,
            191,
            14,
            229,
            1889873,
            22,
            24,
            0,
            14,
            229,
            0,
            327,
            79,
            209,
            0,
            14,
            229,
            1889938,
            22,
            24,
            0,
            34,
            26,
            64,
            16,
            24,
            44,
            152,
            168,
            255,
            57,
            155,
            191,
            2,
            14,
            309,
            229,
            1898476,
            169,
            351,
            0
        };
    }

    public int[] getPositions()
    {
        // Also has 44 entries, the same count as getMicrocodes. The values rise through 2, 7, 14,
        // 19, 21, 26 and 32, the last equal to getX86Length, and the fault paths in execute
        // advance eip by 2, 14 and 26 from this list.
        return new int[] {
            2,
            2,
            2,
            2,
            2,
            7,
            7,
            7,
            7,
            7,
            7,
            14,
            14,
            14,
            14,
            14,
            14,
            14,
            19,
            19,
            19,
            19,
            19,
            19,
            21,
            21,
            21,
            21,
            21,
            21,
            26,
            26,
            26,
            26,
            26,
            26,
            32,
            32,
            32,
            32,
            32,
            32,
            32,
            32
        };
    }

    public String getDisplayString()
    {
        StringBuilder sb = new StringBuilder();
        // The header comes from toString, which this class does not override, so its text depends
        // on the superclass.
        sb.append(this.toString()).append('\n');
        int[] ucodes = this.getMicrocodes();
        for (int i = 0; i < ucodes.length; i++)
        {
            // Writes one line per microcode as index, colon and value, such as 0: 152 through 43:
            // 0, giving 45 lines in all with the header.
            sb.append(i).append(": ").append(ucodes[i]).append('\n');
        }
        return sb.toString();
    }
}
