/*
 * Runs one fixed block of guest instructions on a Processor in protected mode. It loads a word
 * through DS at a fixed address, derives new EAX and EBP values, subtracts 10, computes the flags
 * and settles a branch decided by the sign flag. New register values stay in locals and are
 * written to cpu only on exit, so a fault reports the state as of the point it hit. The other
 * methods report the block's fixed length, instruction count, microcode list and per-microcode
 * positions, which getDisplayString prints.
 */
package org.rendador.dynamic;

import static org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.*;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1848568370 extends ProtectedModeTemplateBlock
{

    public FAST_PM_1848568370()
    {
    }

    public int execute(Processor cpu)
    {
        // Returned on every path, faults included; it equals the count of 4 reported by
        // getX86Count.
        int ret = 4;
        int tempreg0;
        int tempint;
          Segment seg0 =
seg0_nef_LOAD_SEG_DS_ds ( cpu.ds);
          int addr0 =
addr0_nef_ADDR_ID_addr0_immediate ( 0, 1889962);
        try {
        tempint =
reg0_hef_LOAD0_MEM_WORD_seg0_addr0 ( seg0, addr0);
        } catch (ProcessorException e) {
        // The load runs first, so when it faults nothing has been written to cpu yet and eip is
        // left unchanged (+0) before the exception is handed over.
        addr0 = addr0_nef_ADDR_ID_addr0_immediate ( 0, 1889962);
        cpu.eip += 0;
        cpu.handleProtectedModeException(e);
              return ret;
        }
        int tmp = tempint;
          int eaxValue =
eax_nef_STORE0_EAX_reg0 ( reg0_nef_LOAD0_EDI_edi ( cpu.edi));

          tempreg0 =
reg0_nef_SIGN_EXTEND_16_32_reg0 ( tmp);
          tempreg0 =
reg0_nef_LOAD0_EBP_ebp ( ebp_nef_STORE0_EBP_reg0 ( tempreg0));
          // tmp0 keeps the value from before the subtraction of 10; tmp4 is derived from it and
          // fed with the result to the carry, auxiliary and overflow helpers.
          int tmp0 = tempreg0;
          int tmp1 = reg1_nef_LOAD1_ID_immediate ( 10);
          tempreg0 =
reg0_nef_SUB_reg0_reg1 ( tempreg0, tmp1);
          int ebpValue =
ebp_nef_STORE0_EBP_reg0 ( tempreg0);
        /* main conditional jump */
          Segment seg;
          int targetEIP;
          int offset;
        seg = cpu.cs;
        // The fall-through target is eip plus 18, the same length getX86Length reports.
        targetEIP = eip_nef_EIP_UPDATE_eip_x86length ( cpu.eip, 18);
        offset = reg0_nef_LOAD0_ID_immediate ( 16922);
        // sf is computed before the branch because the branch helper needs it, and it is later
        // committed with the other flags.
        boolean sf = sflag_nef_SUB_O32_FLAGS_reg0 (tempreg0);
        try {
        targetEIP =
eip_nef_JNS_O32_cs_eip_reg0_sflag ( seg, targetEIP, offset, sf);
        } catch (ProcessorException e) {
          // A branch fault happens after the earlier work, so EAX, EBP and all six flags are
          // committed first, and eip advances by 12, the position getPositions gives the
          // microcodes before the branch.
          int eaxOnFault =
eax_nef_STORE0_EAX_reg0 ( reg0_nef_LOAD0_EDI_edi ( cpu.edi));
        int ebpOnFault =
ebp_nef_STORE0_EBP_reg0 ( tempreg0);
int tmp4 = reg2_nef_SUB_reg0 ( tmp0);

boolean cf = cflag_nef_SUB_O32_FLAGS_reg2_reg1 ( tmp4, tmp1);
boolean pf = pflag_nef_SUB_O32_FLAGS_reg0 ( tempreg0);
boolean af = aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 ( tempreg0, tmp1, tmp4);
boolean zf = zflag_nef_SUB_O32_FLAGS_reg0 ( tempreg0);
boolean of = oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 ( tempreg0, tmp1, tmp4);
          addr0_nef_MEM_RESET (  );
        cpu.setOverflowFlag ( of);
        cpu.setSignFlag ( sf);
        cpu.setZeroFlag ( zf);
        cpu.setAuxiliaryCarryFlag ( af);
        cpu.setParityFlag ( pf);
        cpu.setCarryFlag ( cf);
            cpu.ebp = ebpOnFault;
            cpu.eax = eaxOnFault;
        cpu.eip += 12;
        cpu.handleProtectedModeException(e);
              return ret;
        }

int tmp4 = reg2_nef_SUB_reg0 ( tmp0);

boolean cf = cflag_nef_SUB_O32_FLAGS_reg2_reg1 ( tmp4, tmp1);
boolean pf = pflag_nef_SUB_O32_FLAGS_reg0 ( tempreg0);
boolean af = aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 ( tempreg0, tmp1, tmp4);
boolean zf = zflag_nef_SUB_O32_FLAGS_reg0 ( tempreg0);
boolean of = oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 ( tempreg0, tmp1, tmp4);
          addr0_nef_MEM_RESET (  );
        cpu.setOverflowFlag ( of);
        cpu.setSignFlag ( sf);
        cpu.setZeroFlag ( zf);
        cpu.setAuxiliaryCarryFlag ( af);
        cpu.setParityFlag ( pf);
        cpu.setCarryFlag ( cf);
          // Normal exit commits the branch target and the deferred register values together.
          cpu.eip = targetEIP;
            cpu.ebp = ebpValue;
            cpu.eax = eaxValue;
        return ret;

    }

    public int getX86Length() { return 18; }

    public int getX86Count() { return 4; }

    public int[] getMicrocodes() {
        return new int[]{
14,
229,
1889962,
9,
530,
257,
0,
208,
155,
241,
168,
10,
16,
257,
167,
2,
255,
16922,
422
        };
    }

    /**
     * One position per microcode, within the block's 18 bytes; both arrays hold 19 entries.
     */
    public int[] getPositions() {
        return new int[]{
7,
7,
7,
7,
7,
7,
7,
9,
9,
12,
12,
12,
12,
12,
12,
18,
18,
18,
18
        };
    }

    /**
     * Prints toString, then each microcode as "index: value" on its own line.
     */
    public String getDisplayString()
    {
        final StringBuilder buffer = new StringBuilder();
        buffer.append(this.toString()).append('\n');
        int[] micro = getMicrocodes();
        for(int i = 0; i < micro.length; i++)
            buffer.append(i).append(": ").append(micro[i]).append('\n');
        return buffer.toString();
    }
}
